/*
 * Posts an evaluation of a theme, made of text and a score. A positive result is announced with an
 * EvaluationAddedEvent on the default EventBus, and no success toast is shown here. A zero or
 * negative result only shows a failure toast.
 */
package com.privovo.reading.course;

import android.content.Context;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.EvaluationAddedEvent;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Submits an evaluation of a theme: its text and score. score stays 0 if setParams is never called.
 */
public class ExtraSubmitTask extends ProgressPresenter<Integer> {

    private int score;
    private String themeId;
    private String content;

    public ExtraSubmitTask(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        // themeId and content stay null until setParams runs.
        return ApiClient.courseApi.postThemeEvaluate(themeId, content, score);
    }

    public void setParams(String themeId, String content, int score) {
        this.themeId = themeId;
        this.content = content;
        this.score = score;
    }

    @Override
    public void onData(Integer result) {
        if (result > 0) {
            EventBus.getDefault().post(new EvaluationAddedEvent());
        } else {
            ToastUtil.showShort("提交失败！");
        }
    }
}
