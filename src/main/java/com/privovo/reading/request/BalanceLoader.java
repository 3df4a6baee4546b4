/*
 * Fetches the current user's balance, shows it in the given TextView and keeps the cached user
 * record in step. The raw base class hands the result to onData as an Object, which is cast to
 * Integer and passed to updateBalance.
 */
package com.privovo.reading.request;

import android.content.Context;
import android.widget.TextView;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.ToastUtil;

import retrofit2.Call;

/**
 * Helper Task class for users' balance loading
 */
public class BalanceLoader extends ProgressPresenter {

    private TextView balanceView;

    public BalanceLoader(Context context, TextView balanceView) {
        super(context);
        this.balanceView = balanceView;
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.userApi.refreshBalance(ReadingApp.getCurrentUserId());
    }

    /**
     * A negative value counts as a failed query and only shows a toast. Otherwise the view is
     * updated, and the user is cached again only when the balance differs from the stored one, so
     * an unchanged balance skips the cache write.
     */
    public void updateBalance(Integer balance) {
        if (balance >= 0) {
            balanceView.setText(balance.toString());
            if (balance != ReadingApp.getCurrentUser().getBalance().intValue()) {
                ReadingApp.getCurrentUser().setBalance(balance);
                CacheUtil.putCache(ReadingApp.getAppContext(), "user_",
                        ReadingApp.getCurrentUser(), 2592000);
            }
        } else {
            ToastUtil.showShort("查询余额失败！");
        }
    }

    @Override
    public void onData(Object data) {
        updateBalance((Integer) data);
    }
}
