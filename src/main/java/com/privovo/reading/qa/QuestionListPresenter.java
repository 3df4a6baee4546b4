/*
 * Loads pages of questions filtered by category, keyword and sort order into a swipe-refresh list.
 * setFilters stores the three filters, and createCall sends them with a page range computed from
 * the inherited pageIndex and pageSize.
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
 * Question list presenter
 */
public class QuestionListPresenter
        extends SwipeListPresenter<Question, List<Question>> {
    private String category;
    private String keyword = null;
    private String sortOrder;

    public QuestionListPresenter(SwipeRefreshLayout layout, RecyclerView recyclerView, ListAdapter adapter) {
        super(layout, recyclerView, adapter);
    }

    public void setFilters(String category, String keyword, String sortOrder) {
        this.category = category;
        this.keyword = keyword;
        this.sortOrder = sortOrder;
    }

    @Override
    protected Call<ResultInfo<List<Question>>> createCall() {
        // The range runs from pageIndex * pageSize to (pageIndex + 1) * pageSize; with pageIndex 2
        // and pageSize 10 it asks for 20 to 30.
        return ApiClient.questionApi.searchQuestionsFiltered("common", category, keyword, sortOrder, pageIndex * pageSize, (pageIndex + 1) * pageSize);
    }
}
