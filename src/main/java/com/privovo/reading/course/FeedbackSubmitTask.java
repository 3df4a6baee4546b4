/*
 * Creates a question on a course through the question API. A positive result posts a
 * CourseQuestionAddedEvent on the default EventBus and then shows a success toast; any other
 * result shows a failure toast. The three strings come from setParams and stay null until it runs.
 */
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
 * Asks a question on a course. setParams takes course id, title and content in the same order
 * createCall sends them.
 */
public class FeedbackSubmitTask extends ProgressPresenter<Integer> {

    private String courseId;
    private String content;
    private String title;

    public FeedbackSubmitTask(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.questionApi.createQuestion(courseId, title, content);
    }

    public void setParams(String courseId, String title, String content) {
        this.courseId = courseId;
        // The order of these assignments does not matter. Only the argument order of setParams and
        // createCall has to agree.
        this.content = content;
        this.title = title;
    }

    @Override
    public void onData(Integer result) {
        if (result > 0) {
            EventBus.getDefault().post(new CourseQuestionAddedEvent());
            ToastUtil.showShort("提交成功！");
        } else {
            ToastUtil.showShort("提交失败！");
        }
    }
}
