/*
 * Loads the current user's themes page by page into a swipe-refresh list through
 * SwipeListPresenter, which supplies the paging fields and the adapter binding.
 */
package com.privovo.reading.request;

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
 * Theme list loader and binder
 */
public class ThemeListLoader extends SwipeListPresenter<Theme, List<Theme>> {

    public ThemeListLoader(SwipeRefreshLayout refresher, RecyclerView list, ListAdapter<Theme> adapter) {
        super(refresher, list, adapter);
    }

    /**
     * Requests offsets from pageIndex*pageSize to (pageIndex+1)*pageSize, so page 3 with a size of
     * 10 covers 30 to 40.
     */
    @Override
    protected Call<ResultInfo<List<Theme>>> createCall() {
        return ApiClient.userApi.getUserThemes(ReadingApp.getCurrentUserId(), pageIndex * pageSize, (pageIndex + 1) * pageSize);
    }

    /**
     * Errors pass to the base handling unchanged.
     */
    @Override
    public void onError(String message) {
        super.onError(message);
    }
}
