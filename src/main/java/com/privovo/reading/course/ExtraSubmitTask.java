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
 * Submits name, contact and count. count stays 0 if setParams is never called.
 */
public class ExtraSubmitTask extends ProgressPresenter<Integer> {

    private int count;
    private String name;
    private String contact;

    public ExtraSubmitTask(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.courseApi.postThemeEvaluate(name, contact, count);
    }

    public void setParams(String name, String contact, int count) {
        this.name = name;
        this.contact = contact;
        this.count = count;
    }

    @Override
    public void onData(Integer result) {
        // Success posts an event and shows no toast. Only failure shows one.
        if (result > 0) {
            EventBus.getDefault().post(new EvaluationAddedEvent());
        } else {
            ToastUtil.showShort("提交失败！");
        }
    }
}
