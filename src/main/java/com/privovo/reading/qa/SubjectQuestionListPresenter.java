/*
 * Loads pages of questions that match a text keyword into a swipe-refresh list. It uses the same
 * paging as the filtered question list, with the keyword as the only filter.
 */
package com.privovo.reading.qa;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.Question;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.listener.SwipeListPresenter;
import com.privovo.reading.net.ApiClient;

import java.util.List;

import retrofit2.Call;

/**
 * Subject question list presenter
 */
public class SubjectQuestionListPresenter
        extends SwipeListPresenter<Question, List<Question>> {
    private String keyword;

    public SubjectQuestionListPresenter(SwipeRefreshLayout layout, RecyclerView recyclerView, ListAdapter adapter) {
        super(layout, recyclerView, adapter);
    }

    /**
     * Call this before the first load; until then keyword is null.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected Call<ResultInfo<List<Question>>> createCall() {
        // pageIndex and pageSize come from the base list presenter; with size 15, page 0 asks for
        // 0 to 15 and page 1 for 15 to 30.
        return ApiClient.questionApi.searchQuestionsByText(keyword, pageIndex * pageSize, (pageIndex + 1) * pageSize);
    }
}
