/*
 * DataListener presenter that shows a progress dialog while a request runs. load() opens the
 * dialog before sending createCall() through DataApiCallback, and onSuccess, showMessage and
 * showNetworkError each dismiss it first. Subclasses supply createCall and onData, which receives
 * the data even when it is null.
 */
package com.privovo.reading.listener;

import android.content.Context;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.callback2.DataApiCallback;
import com.privovo.reading.utils.ToastUtil;
import com.maning.mndialoglibrary.MProgressDialog;

import retrofit2.Call;

/**
 * 带进度框的data加载器
 */
public abstract class ProgressPresenter<T> implements DataListener<T> {

    protected DataApiCallback<T> requester;
    /**
     * Used only to show the dialog.
     */
    private Context context;

    public ProgressPresenter(Context context) {
        requester = new DataApiCallback<>();
        this.context = context;
    }

    protected void showProgress() {
        MProgressDialog.showProgress(context, "");
    }

    protected void hideProgress() {
        MProgressDialog.dismissProgress();
    }

    public void load() {
        showProgress();
        requester.request(createCall(), this);
    }

    /**
     * 构建和返回request任务
     */
    protected abstract Call<ResultInfo<T>> createCall();

    @Override
    public void onSuccess(T t) {
        // The dialog is hidden before onData, so it is closed even if onData throws.
        hideProgress();
        onData(t);
    }

    @Override
    public void showMessage(String message) {
        hideProgress();
        ToastUtil.showShort(message);
    }

    @Override
    public void showNetworkError(String message) {
        hideProgress();
        ToastUtil.showShort(message);
    }
}
