package com.privovo.reading.qa;

import android.content.Context;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.PairHolder;
import com.privovo.reading.event.TitleHolder;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Question create presenter
 */
public class QuestionCreatePresenter extends ProgressPresenter {
    private String title;
    private String description;
    private boolean isPublic;

    public QuestionCreatePresenter(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        // If setParams was never called, isPublic is false and title and description are null.
        return ApiClient.questionApi.adoptAnswer(title, description, isPublic);
    }

    public void setParams(String title, String description, boolean isPublic) {
        this.title = title;
        this.description = description;
        this.isPublic = isPublic;
    }

    public void handleCreateResult(Integer result) {
        // Success shows no toast and does not close the screen; it only sends the two events.
        if (result.intValue() > 0) {
            // Notify with title & description
            EventBus.getDefault().post(new PairHolder(title, description));
            // The pair event always goes before the title event.
            EventBus.getDefault().post(new TitleHolder(title));
        } else {
            ToastUtil.showShort("提交失败！");
        }
    }

    @Override
    public void onData(Object data) {
        Integer result = (Integer) data;
        handleCreateResult(result);
    }
}
