package com.privovo.reading.course;

import android.content.Context;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.ToastUtil;

import retrofit2.Call;

/**
 * Submits a title with tag and category arrays.
 */
public class ArraySubmitTask extends ProgressPresenter<Integer> {

    private String title;
    /**
     * Both arrays stay null until setParams runs, and they are sent as given.
     */
    String[] tags = null;
    String[] categories = null;

    public ArraySubmitTask(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.courseApi.submitCourseAnswers(title, tags, categories);
    }

    public void setParams(String title, String[] tags, String[] categories) {
        this.title = title;
        this.tags = tags;
        this.categories = categories;
    }

    @Override
    public void onData(Integer result) {
        // Only a positive result counts as success. No event is posted either way.
        if (result > 0) {
            ToastUtil.showShort("提交成功");
        } else {
            ToastUtil.showShort("提交失败！");
        }
    }
}
