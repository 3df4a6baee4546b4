/*
 * Pages through the current user's notes for one course and binds them to a swipe-refresh list
 * through SwipeListPresenter, which supplies pageIndex and pageSize. Call setCourseId before
 * loading, because createCall reads it on every request.
 */
package com.privovo.reading.request;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.CourseNote;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SwipeListPresenter;

import java.util.List;

import retrofit2.Call;

/**
 * Course note list loader and binder
 */
public class CourseNoteListLoader extends SwipeListPresenter<CourseNote, List<CourseNote>> {

    private String courseId;

    public CourseNoteListLoader(SwipeRefreshLayout refresher, RecyclerView list, ListAdapter<CourseNote> adapter) {
        super(refresher, list, adapter);
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Passes a start and an end offset for the page; with pageIndex 2 and pageSize 10 the request
     * covers 20 to 30.
     */
    @Override
    protected Call<ResultInfo<List<CourseNote>>> createCall() {
        return ApiClient.courseApi.getUserNotes(
                ReadingApp.getCurrentUserId(),
                courseId,
                pageIndex * pageSize, (pageIndex + 1) * pageSize);
    }
}
