/*
 * Loads one result and announces its progress on the default EventBus. load() posts a start event
 * keyed by eventKey, and each of the four listener callbacks posts an end event before doing its
 * own work. Subscribers can match events by that key to show or hide a loading indicator.
 * Subclasses supply createCall and handleData.
 */
package com.privovo.reading.listener;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.callback2.ApiCallback;
import com.privovo.reading.event.IndexedNameHolder;
import com.privovo.reading.utils.ToastUtil;

import retrofit2.Call;

public abstract class EventPresenter<T> implements LoadListener<T> {

    protected ApiCallback<T> requester;

    protected String eventKey;

    public EventPresenter(String eventKey) {
        requester = new ApiCallback<>();
        this.eventKey = eventKey;
    }

    public void load() {
        postStart();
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
        // The end event is posted before handleData, so it is already out even if handleData
        // throws.
        postEnd();
        handleData(t);
    }

    @Override
    public void showMessage(String message) {
        postEnd();
        ToastUtil.showShort(message);
    }

    @Override
    public void showNetworkError(String message) {
        postEnd();
        ToastUtil.showShort(message);
    }

    @Override
    public void onError(String message) {
        // A null-data success still ends the load, with no toast.
        postEnd();
    }

    // 1为开始加载,2为加载结束
    protected void postStart() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedNameHolder(eventKey, 1));
    }

    protected void postEnd() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedNameHolder(eventKey, 2));
    }

}
