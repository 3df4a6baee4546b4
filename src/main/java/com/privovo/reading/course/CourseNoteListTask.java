/*
 * Pages through the current user's notes on one course into a RecyclerView, sending each page as a
 * start and end offset.
 */
package com.privovo.reading.course;

import android.support.v7.widget.RecyclerView;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.CourseNote;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.PagingRecyclerPresenter;

import java.util.List;

import retrofit2.Call;

public class CourseNoteListTask extends PagingRecyclerPresenter<CourseNote, List<CourseNote>> {

    private String courseId;

    public CourseNoteListTask(RecyclerView listView, ListAdapter adapter, String courseId) {
        super(listView, adapter);
        this.courseId = courseId;
        state.setMessage("");
    }

    @Override
    protected Call<ResultInfo<List<CourseNote>>> createCall() {
        // The start is pageIndex * pageSize and the end is one page further, so pageIndex 2 with a
        // pageSize of 10 sends 20 and 30.
        return ApiClient.courseApi.getUserNotes(ReadingApp.getCurrentUserId(), courseId, pageIndex * pageSize, (pageIndex + 1) * pageSize);
    }
}
