/*
 * Posts an answer text to a question and closes the screen on success. setParams stores the
 * question id and text for createCall. onData passes the Integer result to handleSubmitResult. On
 * a positive value it posts the question id in a StringHolder, shows a success toast and finishes
 * the activity; otherwise it shows a failure toast.
 */
package com.privovo.reading.qa;

import android.app.Activity;
import android.content.Context;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.StringHolder;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Answer submit presenter
 */
public class CommentSubmitPresenter extends ProgressPresenter {
    private String questionId;
    private String content;
    private Context context;

    @Override
    public void onData(Object data) {
        Integer result = (Integer) data;
        handleSubmitResult(result);
    }

    public CommentSubmitPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        // questionId and content are whatever setParams last stored, or null if it was never called.
        return ApiClient.questionApi.postAnswer(questionId, content);
    }

    public void setParams(String questionId, String content) {
        this.questionId = questionId;
        this.content = content;
    }

    public void handleSubmitResult(Integer result) {
        if (result.intValue() > 0) {
            // The context given to the constructor must be an Activity, because the success path
            // casts it in order to finish the screen.
            EventBus.getDefault().post(new StringHolder(questionId));
            ToastUtil.showShort("提交成功！");
            ((Activity) context).finish();
        } else {
            ToastUtil.showShort("提交失败！");
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // The failure toast is shown after the base handling of the message.
        ToastUtil.showShort("提交失败！");
    }
}
