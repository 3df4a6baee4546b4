/*
 * Loads one result into a data-bound panel. The LoadState and a retry click listener are handed to
 * the binding; load() marks the state as loading and sends createCall() through ApiCallback, and
 * the listener callbacks then move the state to idle, error or network error. Subclasses supply
 * the call and handleData.
 */
package com.privovo.reading.listener;

import android.view.View;

import com.privovo.reading.binding.BaseFlagPanelBinding;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.callback2.ApiCallback;
import com.privovo.reading.utils.ToastUtil;

import retrofit2.Call;

/**
 * 直接用binding加载数据的
 */
public abstract class BindingPresenter<T> implements LoadListener<T> {

    protected BaseFlagPanelBinding binding;
    protected ApiCallback<T> requester;

    /**
     * -1 matches none of LoadState's codes, so every flag starts false until load() runs.
     */
    protected LoadState state = new LoadState(-1);

    public BindingPresenter(BaseFlagPanelBinding binding) {
        this.binding = binding;
        requester = new ApiCallback<>();
        bind();
    }

    private void bind() {
        // 17为加载状态变量,19为点击监听变量
        binding.setVariable(17, state);
        ClickListener clickListener = new ClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the bound view reruns the whole load, for example as a retry after an
                // error.
                load();
            }
        };
        binding.setVariable(19, clickListener);
    }

    public void load() {
        state.setState(0);
        // A new Call is built each time because a Retrofit Call can only be executed once.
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
        // The state returns to -1 before handleData runs, so the loading flag is already cleared.
        state.setState(-1);
        handleData(t);
    }

    @Override
    public void showMessage(String message) {
        state.setState(3);
        state.setErrorMessage(message);
        ToastUtil.showShort(message);
    }

    @Override
    public void showNetworkError(String message) {
        state.setState(4);
        // Unlike showMessage, this path leaves errorMessage holding its previous text.
        ToastUtil.showShort(message);
    }

    @Override
    public void onError(String message) {
        // Reached for status 200 with null data: it only clears the flags and shows nothing.
        state.setState(-1);
    }

}
