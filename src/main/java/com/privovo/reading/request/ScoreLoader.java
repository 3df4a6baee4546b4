/*
 * Fetches a Double total for a set category id and broadcasts it as an AmountHolder event, with
 * EventPresenter, built with a key, running the request. setCategoryId must be called before the
 * call is created because createCall reads the field, which defaults to 0.
 */
package com.privovo.reading.request;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.AmountHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.EventPresenter;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Loads a numeric value and publishes it as an event
 */
public class ScoreLoader extends EventPresenter {

    private int categoryId;

    public ScoreLoader(String key) {
        super(key);
    }

    @Override
    protected Call<ResultInfo<Double>> createCall() {
        return ApiClient.userApi.getTotalAmount(categoryId);
    }

    protected void publishScore(Double score) {
        EventBus.getDefault().post(new AmountHolder(score));
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Casts the delivered body to the Double that createCall declares.
     */
    @Override
    protected void handleData(Object data) {
        publishScore((Double) data);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }
}
