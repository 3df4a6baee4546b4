/*
 * Supplies only the certificate-theme request for a swipe-refresh list; the rest is left to
 * SwipeListPresenter. The constructor takes the list before the refresher and passes them to the
 * base class in refresher, list order.
 */
package com.privovo.reading.mvp.presenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.listener.SwipeListPresenter;
import com.privovo.reading.net.ApiClient;

import java.util.List;

import retrofit2.Call;

/**
 * Loads the user's finished themes, to choose for a certificate.
 */
public class ApplyCertificatePresenter extends SwipeListPresenter<Theme, List<Theme>> {

    public ApplyCertificatePresenter(RecyclerView list, SwipeRefreshLayout refresher, ListAdapter adapter) {
        super(refresher, list, adapter);
    }

    @Override
    protected Call<ResultInfo<List<Theme>>> createCall() {
        return ApiClient.userApi.getCertificateThemes(ReadingApp.getCurrentUserId());
    }
}
