package com.privovo.reading.qa;

import android.app.Activity;
import android.content.Context;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.QuestionAddedEvent;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Question ask presenter
 */
public class AnswerSubmitPresenter extends ProgressPresenter {
    private String title;
    private String content;
    private Context context;

    @Override
    public void onData(Object data) {
        Integer result = (Integer) data;
        handleSubmitResult(result);
    }

    public AnswerSubmitPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        // The first argument is always null; title and content come from the ask screen's et_title and et_content.
        return ApiClient.questionApi.createQuestion(null, title, content);
    }

    public void setParams(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * A positive result means success. On success the screen closes by casting context to
     * Activity, so the context must be one.
     */
    public void handleSubmitResult(Integer result) {
        if (result.intValue() > 0) {
            // The event carries no data, unlike the comment submit event, which carries the
            // question id.
            EventBus.getDefault().post(new QuestionAddedEvent());
            ToastUtil.showShort("提交成功！");
            ((Activity) context).finish();
        } else {
            ToastUtil.showShort("提交失败！");
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        ToastUtil.showShort("提交失败！");
    }
}
