/*
 * Loads one unpaged list into a ListAdapter and mirrors progress into a data-bound LoadState.
 * bind() gives the layout the state and a click listener that reruns load(); load() sets the
 * loading code, and the callbacks then set idle with new items, empty, error or network error.
 * Subclasses supply only createCall.
 */
package com.privovo.reading.listener;

import android.view.View;

import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.callback2.ApiCallback;
import com.privovo.reading.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;

/**
 * 单页的list加载器
 */
public abstract class SingleListPresenter<E, T extends List<E>> implements LoadListener<T> {

    protected android.databinding.ViewDataBinding binding;
    protected ListAdapter<E> adapter;
    protected ApiCallback<T> requester;

    /**
     * -1 keeps every flag false until the first load().
     */
    protected LoadState state = new LoadState(-1);

    public SingleListPresenter(ListAdapter adapter, android.databinding.ViewDataBinding binding) {
        this.adapter = adapter;
        this.binding = binding;
        bind();
    }

    private void bind() {
        // 17为加载状态变量,19为点击监听变量
        binding.setVariable(17, state);
        ClickListener clickListener = new ClickListener() {
            @Override
            public void onClick(View view) {
                load();
            }
        };
        binding.setVariable(19, clickListener);
        requester = new ApiCallback<>();
    }

    public void load() {
        state.setState(0);
        requester.request(createCall(), this);
    }

    /**
     * 构建和返回request任务
     */
    protected abstract Call<ResultInfo<T>> createCall();


    @Override
    public void onLoaded(T t) {
        state.setState(-1);
        // The state is set to idle first, then the returned list is handed to setItems.
        adapter.setItems(t);
    }

    @Override
    public void showMessage(String message) {
        state.setState(3);
        state.setErrorMessage(message);
        ToastUtil.showShort(message);
    }

    @Override
    public void onError(String message) {
        // Status 200 with null data is shown as the empty state here, whereas BindingPresenter
        // only goes idle.
        state.setState(2);
    }

    @Override
    public void showNetworkError(String message) {
        state.setState(4);
        // Unlike BindingPresenter, this path also stores the network message as errorMessage.
        state.setErrorMessage(message);
        ToastUtil.showShort(message);
    }
}
