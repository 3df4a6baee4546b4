/*
 * Supplies only the coupon request for a swipe-refresh list. Everything else is left to
 * SwipeListPresenter, which receives the refresher, list and adapter. createCall asks ReadingApp
 * for the current user id each time it builds a call, so the id is not captured when the presenter
 * is built.
 */
package com.privovo.reading.loader.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.UserCoupon;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.listener.SwipeListPresenter;
import com.privovo.reading.net.ApiClient;

import java.util.List;

import retrofit2.Call;

/**
 * Loads the user's coupons.
 */
public class CouponListPresenter extends SwipeListPresenter<UserCoupon, List<UserCoupon>> {

    public CouponListPresenter(SwipeRefreshLayout refresher, RecyclerView list, ListAdapter adapter) {
        super(refresher, list, adapter);
    }

    @Override
    protected Call<ResultInfo<List<UserCoupon>>> createCall() {
        return ApiClient.userApi.getUserCoupons(ReadingApp.getCurrentUserId());
    }
}
