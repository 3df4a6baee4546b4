/*
 * Base activity that turns tagged events from the default EventBus into page state and UI for one
 * screen. Each subscriber runs on the main thread and drops any event whose tag differs from this
 * class's simple name. It then stores a state code in pageState and either hands the result to the
 * subclass's bindData or shows a short toast with the event message. The activity registers in
 * onCreate and unregisters in onDestroy, so events posted outside that window never reach it.
 */
package com.privovo.reading.base;

import android.os.Bundle;

import com.privovo.reading.event.ApiResult;
import com.privovo.reading.event.EmptyEvent;
import com.privovo.reading.event.ErrorEvent;
import com.privovo.reading.event.LoadingDialogEvent;
import com.privovo.reading.event.NoNetworkEvent;
import com.privovo.reading.listener.LoadState;
import com.privovo.reading.utils.ToastUtil;
import com.maning.mndialoglibrary.MProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLoadActivity extends BaseActivity {

    // -1: initial, 0: data bound, 1: loading, 2: empty, 3: error, 4: no network
    protected LoadState pageState;

    /**
     * Holds the runtime subclass's simple name, not "BaseLoadActivity". Two live instances of the
     * same subclass share one tag and both react to the same event.
     */
    protected final String tag = getClass().getSimpleName();

    private void showToast(String msg) {
        ToastUtil.showShort(msg);
    }

    private void dismissLoadingDialog() {
        if (MProgressDialog.isShowing()) {
            MProgressDialog.dismissProgress();
        }
    }

    protected void showError(ErrorEvent error) {
        showToast(error.getMessage());
    }

    protected void showNoNetwork(NoNetworkEvent event) {
        showToast(event.getMessage());
    }

    protected void showEmpty(EmptyEvent event) {
        showToast(event.getMessage());
    }

    /**
     * Calling equals on tag means a null identifier yields false rather than throwing.
     */
    protected boolean isForThisPage(String identifier) {
        return this.tag.equals(identifier);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // pageState is created before super.onCreate, so code reached from the superclass's
        // onCreate sees a non-null state.
        pageState = new LoadState(-1);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResult(ApiResult result) {
        // Order matters: the state is set to 0 before bindData, so the subclass already sees the
        // bound state while binding.
        if (!isForThisPage(result.getTag())) return;
        pageState.setState(0);
        bindData(result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoNetworkEvent(NoNetworkEvent event) {
        if (!isForThisPage(event.getTag())) return;
        pageState.setState(4);
        showNoNetwork(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyEvent(EmptyEvent event) {
        if (!isForThisPage(event.getTag())) return;
        pageState.setState(2);
        showEmpty(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent event) {
        if (!isForThisPage(event.getTag())) return;
        pageState.setState(3);
        showError(event);
    }

    /**
     * Called only on the main thread, and only for results tagged with this page.
     */
    public abstract void bindData(ApiResult result);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog left open by a status-1 event, so it does not outlive the activity.
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingDialogEvent(LoadingDialogEvent event) {
        if (!isForThisPage(event.getTag())) return;
        // 1: show the loading dialog, 2: dismiss it
        if (event.getStatus() == 1) {
            // Status 1 sets state 1 before showing the dialog. Status 2 only dismisses it and
            // leaves pageState unchanged. Any other status is ignored.
            pageState.setState(1);
            MProgressDialog.showProgress(this, "");
        } else if (event.getStatus() == 2) {
            dismissLoadingDialog();
        }
    }
}
