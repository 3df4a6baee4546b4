/*
 * Each execute posts a start LoadingDialogEvent, then hands the call to the ApiCallback with this
 * object as listener. All four outcome callbacks post the end LoadingDialogEvent before their
 * result event, so the dialog is closed before the result is handled. The tag and request code are
 * fixed at construction and stamped on every event.
 */
package com.privovo.reading.mvp.common;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.callback2.ApiCallback;
import com.privovo.reading.event.ApiResult;
import com.privovo.reading.event.EmptyEvent;
import com.privovo.reading.event.ErrorEvent;
import com.privovo.reading.event.LoadingDialogEvent;
import com.privovo.reading.event.NoNetworkEvent;
import com.privovo.reading.listener.LoadListener;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Sends a call for the page with this tag and posts each outcome as an event carrying the tag,
 * which BaseLoadActivity turns into bindData, a toast and the loading dialog. The request code
 * tells a page's requests apart in bindData.
 */
public class DataRequest<T> implements LoadListener<T> {

    private String tag;
    private int requestCode;
    /**
     * Created with the DataRequest and used for every execute call.
     */
    private ApiCallback<T> requester = new ApiCallback<>();

    public DataRequest(String tag) {
        // Requests built without a code carry 0.
        this(tag, 0);
    }

    public DataRequest(String tag, int requestCode) {
        this.tag = tag;
        this.requestCode = requestCode;
    }

    public void execute(Call<ResultInfo<T>> call) {
        EventBus.getDefault().post(new LoadingDialogEvent(tag, 1));
        requester.request(call, this);
    }

    @Override
    public void onLoaded(T t) {
        EventBus.getDefault().post(new LoadingDialogEvent(tag, 2));
        EventBus.getDefault().post(new ApiResult(tag, requestCode, t));
    }

    @Override
    public void onError(String message) {
        EventBus.getDefault().post(new LoadingDialogEvent(tag, 2));
        // onError yields an EmptyEvent, not an ErrorEvent; ErrorEvent comes only from showMessage.
        EventBus.getDefault().post(new EmptyEvent(tag, message));
    }

    @Override
    public void showMessage(String message) {
        EventBus.getDefault().post(new LoadingDialogEvent(tag, 2));
        EventBus.getDefault().post(new ErrorEvent(tag, message));
    }

    @Override
    public void showNetworkError(String message) {
        EventBus.getDefault().post(new LoadingDialogEvent(tag, 2));
        // Network failures get their own event type, so a page can handle them apart from other
        // errors.
        EventBus.getDefault().post(new NoNetworkEvent(tag, message));
    }
}
