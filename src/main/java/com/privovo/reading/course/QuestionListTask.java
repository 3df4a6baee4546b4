/*
 * Pages through the questions of one course into a RecyclerView. Unlike the note list, it sends no
 * user id.
 */
package com.privovo.reading.course;

import android.support.v7.widget.RecyclerView;

import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.Question;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.PagingRecyclerPresenter;

import java.util.List;

import retrofit2.Call;

/**
 * Paged questions for one course.
 */
public class QuestionListTask extends PagingRecyclerPresenter<Question, List<Question>> {

    private String courseId;

    public QuestionListTask(RecyclerView listView, ListAdapter adapter, String courseId) {
        super(listView, adapter);
        this.courseId = courseId;
        state.setMessage("");
    }

    @Override
    protected Call<ResultInfo<List<Question>>> createCall() {
        // With pageIndex 0 and a pageSize of 10 this asks for 0 to 10, and the next page asks for
        // 10 to 20.
        return ApiClient.questionApi.searchQuestionsByCourse(courseId, pageIndex * pageSize, (pageIndex + 1) * pageSize);
    }
}
