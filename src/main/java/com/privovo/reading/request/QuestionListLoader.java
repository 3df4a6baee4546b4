/*
 * Pages through questions tied to the current user as answerer and binds them to a swipe-refresh
 * list; the paging state comes from SwipeListPresenter.
 */
package com.privovo.reading.request;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.Question;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SwipeListPresenter;

import java.util.List;

import retrofit2.Call;

/**
 * Question list loader and binder
 */
public class QuestionListLoader extends SwipeListPresenter<Question, List<Question>> {

    public QuestionListLoader(SwipeRefreshLayout refresher, RecyclerView list, ListAdapter adapter) {
        super(refresher, list, adapter);
    }

    /**
     * The two string arguments are fixed. The offsets span one page, so pageIndex 0 with pageSize
     * 20 asks for 0 to 20.
     */
    @Override
    protected Call<ResultInfo<List<Question>>> createCall() {
        return ApiClient.questionApi.searchQuestionsByAnswerer(
                ReadingApp.getCurrentUserId(),
                "common",
                "1",
                pageIndex * pageSize, (pageIndex + 1) * pageSize);
    }
}
