/*
 * Sends a course's item ids and their answers as two parallel arrays in one request. It shows a
 * success toast when the server's integer result is positive and a failure toast otherwise.
 * setParams fills the three fields that createCall reads, so it must run before the call is built.
 */
package com.privovo.reading.course;

import android.content.Context;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.ToastUtil;

import retrofit2.Call;

/**
 * Submits a course's answers: the item ids and, at the same index, the answer to each.
 */
public class ArraySubmitTask extends ProgressPresenter<Integer> {

    private String courseId;
    String[] itemIds = null;
    String[] answers = null;

    public ArraySubmitTask(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.courseApi.submitCourseAnswers(courseId, itemIds, answers);
    }

    public void setParams(String courseId, String[] itemIds, String[] answers) {
        this.courseId = courseId;
        this.itemIds = itemIds;
        this.answers = answers;
    }

    @Override
    public void onData(Integer result) {
        // Zero and negative results both show the failure toast.
        if (result > 0) {
            ToastUtil.showShort("提交成功");
        } else {
            ToastUtil.showShort("提交失败！");
        }
    }
}
