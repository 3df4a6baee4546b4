/*
 * Minimal DataListener presenter: load() sends createCall() through DataApiCallback, onSuccess
 * forwards the data to the subclass's onData, and both message callbacks only show a short toast.
 * No loading state is kept, so overlapping load() calls each run and each deliver their result.
 */
package com.privovo.reading.listener;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.callback2.DataApiCallback;
import com.privovo.reading.utils.ToastUtil;

import retrofit2.Call;

/**
 * 只回调data的加载器
 */
public abstract class DataPresenter<T> implements DataListener<T> {

    protected DataApiCallback requester;

    public DataPresenter() {
        requester = new DataApiCallback();
    }

    public void load() {
        requester.request(createCall(), this);
    }

    /**
     * 构建和返回request任务
     */
    protected abstract Call<ResultInfo<T>> createCall();

    @Override
    public void onSuccess(T t) {
        onData(t);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void showNetworkError(String message) {
        ToastUtil.showShort(message);
    }
}
