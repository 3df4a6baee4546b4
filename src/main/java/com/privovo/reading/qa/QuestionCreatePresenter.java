/*
 * Marks an answer as adopted or not adopted for a question and announces the change. setParams
 * supplies the question id, answer id and flag that createCall sends. onData passes the Integer
 * result to handleCreateResult, which posts two events on success and shows a failure toast
 * otherwise. It shows no success toast and does not close the screen.
 */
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
 * Answer adopt presenter
 */
public class QuestionCreatePresenter extends ProgressPresenter {
    private String questionId;
    private String answerId;
    private boolean adopted;

    public QuestionCreatePresenter(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        // If setParams was never called, adopted is false and questionId and answerId are null.
        return ApiClient.questionApi.adoptAnswer(questionId, answerId, adopted);
    }

    public void setParams(String questionId, String answerId, boolean adopted) {
        this.questionId = questionId;
        this.answerId = answerId;
        this.adopted = adopted;
    }

    public void handleCreateResult(Integer result) {
        if (result.intValue() > 0) {
            // Notify with question & answer
            EventBus.getDefault().post(new PairHolder(questionId, answerId));
            // Both events carry questionId; PairHolder, which also carries the answer id, is
            // posted first.
            EventBus.getDefault().post(new TitleHolder(questionId));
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
