/*
 * Posts feedback text to the server and switches the bound layout between its edit state and its
 * finished state according to the result. setContent must run before the call is created. The raw
 * base class passes the result to onData as an Object, which is cast to Integer.
 */
package com.privovo.reading.request;

import android.content.Context;
import android.view.View;

import com.privovo.reading.binding.ContentEditBinding;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.ToastUtil;

import retrofit2.Call;

/**
 * Helper Task class for submitting feedback to server
 */
public class SubmitTask extends ProgressPresenter {

    private String content;
    private ContentEditBinding views;

    public SubmitTask(Context context, ContentEditBinding views) {
        super(context);
        this.views = views;
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.userApi.postFeedback(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A positive value hides the edit area and the submit button and shows the finish label.
     * Anything else restores the edit state, so a retry starts from a visible form.
     */
    public void onSubmitResult(Integer data) {

        if (data > 0) {
            ToastUtil.showShort("提交成功！");
            views.editLayout.setVisibility(View.GONE);
            views.submitButton.setVisibility(View.GONE);
            views.finishLabel.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShort("提交失败！");
            views.editLayout.setVisibility(View.VISIBLE);
            views.submitButton.setVisibility(View.VISIBLE);
            views.finishLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onData(Object data) {
        onSubmitResult((Integer) data);
    }
}
