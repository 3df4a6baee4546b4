/*
 * Queries the current user's transaction records of one type and binds them to a swipe-refresh
 * list through SwipeListPresenter. setRecordType must be called before loading, because createCall
 * reads the field on each request.
 */
package com.privovo.reading.request;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.TransactionRecord;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SwipeListPresenter;

import java.util.List;

import retrofit2.Call;

/**
 * Helper class to query user transaction records
 */
public class TransactionListLoader extends SwipeListPresenter<TransactionRecord, List<TransactionRecord>> {

    private String recordType;

    public TransactionListLoader(SwipeRefreshLayout refresher, RecyclerView list, ListAdapter adapter) {
        super(refresher, list, adapter);
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    /**
     * Sends only the user id and the record type, with no pageIndex or pageSize offsets.
     */
    @Override
    protected Call<ResultInfo<List<TransactionRecord>>> createCall() {
        return ApiClient.userApi.getTransactionRecords(ReadingApp.getCurrentUserId(), recordType);
    }
}
