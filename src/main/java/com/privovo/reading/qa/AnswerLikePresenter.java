/*
 * Sends a like or unlike action for one answer in a list and copies the server's counts back into
 * that row. setParams stores the answer id, action and adapter position before the request. The
 * returned Answer goes through onData to applyLikeState, which updates the item at that position
 * in place, refreshes only that row and posts the item on the EventBus.
 */
package com.privovo.reading.qa;

import android.content.Context;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.Answer;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.AnswerHolder;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.net.ApiClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Answer like/unlike presenter
 */
public class AnswerLikePresenter extends ProgressPresenter {
    private ListAdapter<Answer> answerAdapter;
    private String answerId;
    private String action;
    private int position;

    @Override
    public void onData(Object data) {
        Answer result = (Answer) data;
        applyLikeState(result);
    }

    public AnswerLikePresenter(Context context, ListAdapter<Answer> answerAdapter) {
        super(context);
        this.answerAdapter = answerAdapter;
    }

    @Override
    protected Call<ResultInfo<Answer>> createCall() {
        return ApiClient.questionApi.likeAnswer(answerId, ReadingApp.getCurrentUserId(), action);
    }

    public void setParams(String answerId, String action, int position) {
        this.answerId = answerId;
        this.action = action;
        this.position = position;
    }

    public void applyLikeState(Answer updatedAnswer) {
        // position is read when the response arrives, so the item at that index at that moment is
        // the one updated; it must still lie within the adapter's list.
        Answer old = answerAdapter.getItems().get(position);
        old.setLiked(updatedAnswer.getLiked());
        old.setLikeCount(updatedAnswer.getLikeCount());
        old.setUnlikeCount(updatedAnswer.getUnlikeCount());
        answerAdapter.notifyItemChanged(position);

        // Notify that the answer changed
        EventBus.getDefault().post(new AnswerHolder(old));
    }
}
