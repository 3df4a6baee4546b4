/*
 * The most basic LoadListener presenter. load() sends createCall() through ApiCallback, non-null
 * data goes to handleData, both message paths show a toast, and a null-data success is ignored. It
 * keeps no loading state, so repeated load() calls are not merged.
 */
package com.privovo.reading.listener;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.callback2.ApiCallback;
import com.privovo.reading.utils.ToastUtil;

import retrofit2.Call;

/**
 * 最基础的加载器
 */
public abstract class SimplePresenter<T> implements LoadListener<T> {

    protected ApiCallback<T> requester;

    public SimplePresenter() {
        requester = new ApiCallback<>();
    }

    public void load() {
        // A new Call is built on every load, since a Retrofit Call runs only once.
        requester.request(createCall(), this);
    }

    /**
     * 构建和返回request任务
     */
    protected abstract Call<ResultInfo<T>> createCall();

    /**
     * 处理数据
     */
    protected abstract void handleData(T t);

    @Override
    public void onLoaded(T t) {
        handleData(t);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void showNetworkError(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void onError(String message) {

    }


}
