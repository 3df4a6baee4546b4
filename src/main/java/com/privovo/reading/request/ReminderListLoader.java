/*
 * Loads the current user's reminders one page at a time into a swipe-refresh list, using
 * SwipeListPresenter's paging and adapter binding.
 */
package com.privovo.reading.request;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.Reminder;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SwipeListPresenter;

import java.util.List;

import retrofit2.Call;

/**
 * Reminder list loader and binder
 */
public class ReminderListLoader extends SwipeListPresenter<Reminder, List<Reminder>> {

    public ReminderListLoader(SwipeRefreshLayout refresher, RecyclerView list, ListAdapter adapter) {
        super(refresher, list, adapter);
    }

    /**
     * Takes the user id from getCurrentUser().getUserId(). The offsets run from pageIndex*pageSize
     * to (pageIndex+1)*pageSize, so page 1 with a page size of 10 covers 10 to 20.
     */
    @Override
    protected Call<ResultInfo<List<Reminder>>> createCall() {
        return ApiClient.userApi.getReminders(ReadingApp.getCurrentUser().getUserId(), pageIndex * pageSize, (pageIndex + 1) * pageSize);
    }
}
