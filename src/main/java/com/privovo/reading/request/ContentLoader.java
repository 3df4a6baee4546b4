/*
 * Requests a string for a set category id and broadcasts it as a ValueHolder event, with
 * EventPresenter, constructed with a key, driving the call. setCategoryId must run before the call
 * is created because createCall reads the field, which stays 0 if it is never set.
 */
package com.privovo.reading.request;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.ValueHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.EventPresenter;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Loads a text value and publishes it as an event
 */
public class ContentLoader extends EventPresenter {

    private int categoryId;

    public ContentLoader(String key) {
        super(key);
    }

    @Override
    protected Call<ResultInfo<String>> createCall() {
        return ApiClient.userApi.createAlipayOrder(categoryId);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    protected void publishContent(String content) {
        EventBus.getDefault().post(new ValueHolder(content));
    }

    /**
     * The cast assumes the base class delivers the String body that createCall declares.
     */
    @Override
    protected void handleData(Object data) {
        publishContent((String) data);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }
}
