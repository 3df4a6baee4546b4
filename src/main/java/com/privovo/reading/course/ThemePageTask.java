/*
 * Searches themes page by page for a swipe-to-refresh list. The search is filtered by a type and a
 * price string chosen through setParams and is sent with the current user id.
 */
package com.privovo.reading.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SwipeListPresenter;

import java.util.List;

import retrofit2.Call;

/**
 * Paged theme search. type defaults to 0 and price to null until setParams is called.
 */
public class ThemePageTask extends SwipeListPresenter<Theme, List<Theme>> {

    private int type;

    private String price;

    public ThemePageTask(SwipeRefreshLayout swipeView, RecyclerView listView,
                              ListAdapter<Theme> adapter) {
        super(swipeView, listView, adapter);
    }

    /**
     * Only stores the values; createCall reads them each time it builds a request.
     */
    public void setParams(int type, String price) {
        this.type = type;
        this.price = price;
    }


    @Override
    protected Call<ResultInfo<List<Theme>>> createCall() {
        // The three trailing flags are fixed. pageIndex 3 with a pageSize of 10 sends 30 and 40 as
        // the page bounds.
        return ApiClient.courseApi.searchThemes(type, price, ReadingApp.getCurrentUserId(), pageIndex * pageSize, (pageIndex + 1) * pageSize, false, true, false);
    }
}
