/*
 * Supplies only the invoice request for a swipe-refresh list. The rest is left to
 * SwipeListPresenter, which receives the refresher, list and adapter. createCall reads the current
 * user id from ReadingApp each time it builds a call, rather than once at construction.
 */
package com.privovo.reading.loader.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.UserInvoice;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.listener.SwipeListPresenter;
import com.privovo.reading.net.ApiClient;

import java.util.List;

import retrofit2.Call;

/**
 * Loads the user's invoice applications.
 */
public class InvoiceHistoryPresenter extends SwipeListPresenter<UserInvoice, List<UserInvoice>> {

    public InvoiceHistoryPresenter(SwipeRefreshLayout refresher, RecyclerView list, ListAdapter adapter) {
        super(refresher, list, adapter);
    }

    @Override
    protected Call<ResultInfo<List<UserInvoice>>> createCall() {
        return ApiClient.userApi.getInvoices(ReadingApp.getCurrentUserId());
    }
}
