package com.privovo.reading.course;

import android.content.Context;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.CourseQuestionAddedEvent;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Submits user feedback. setParams takes contact, subject and message in the same order buildCall
 * sends them.
 */
public class FeedbackSubmitTask extends ProgressPresenter<Integer> {

    private String contact;
    private String message;
    private String subject;

    public FeedbackSubmitTask(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.questionApi.createQuestion(contact, subject, message);
    }

    public void setParams(String contact, String subject, String message) {
        this.contact = contact;
        this.message = message;
        this.subject = subject;
    }

    @Override
    public void onData(Integer result) {
        // On a positive result the event is posted before the success toast. Zero or negative only
        // shows a toast.
        if (result > 0) {
            EventBus.getDefault().post(new CourseQuestionAddedEvent());
            ToastUtil.showShort("提交成功！");
        } else {
            ToastUtil.showShort("提交失败！");
        }
    }
}
