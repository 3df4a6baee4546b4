/*
 * Supplies only the record request for a swipe-refresh list, leaving the rest to
 * SwipeListPresenter. setParams stores the record type and invoiced flag, and createCall sends
 * them along with the current user id, read from ReadingApp each time a call is built.
 */
package com.privovo.reading.loader.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.TransactionRecord;
import com.privovo.reading.listener.SwipeListPresenter;
import com.privovo.reading.net.ApiClient;

import java.util.List;

import retrofit2.Call;

/**
 * Loads the user's records of one type ("0" top-ups), invoiced or not yet invoiced.
 */
public class RechargeRecordPresenter extends SwipeListPresenter<TransactionRecord, List<TransactionRecord>> {

    private String recordType;
    private boolean invoiced;

    public RechargeRecordPresenter(SwipeRefreshLayout refresher, RecyclerView list, ListAdapter adapter) {
        super(refresher, list, adapter);
    }

    /**
     * Call this before a call is created. Until then recordType is null and invoiced is false, and
     * those values go into the request as they are.
     */
    public void setParams(String recordType, boolean invoiced) {
        this.recordType = recordType;
        this.invoiced = invoiced;
    }

    @Override
    protected Call<ResultInfo<List<TransactionRecord>>> createCall() {
        return ApiClient.userApi.getRechargeRecords(ReadingApp.getCurrentUserId(), recordType, invoiced);
    }
}
