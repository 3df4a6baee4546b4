/*
 * Loads one question by id and publishes it on the EventBus instead of writing to a view.
 * handleData casts the result to Question, and showQuestion posts it in a QuestionHolder, so any
 * subscriber registered for that event receives the loaded question.
 */
package com.privovo.reading.qa;

import com.privovo.reading.bean.Question;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.QuestionHolder;
import com.privovo.reading.listener.SimplePresenter;
import com.privovo.reading.net.ApiClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Question detail presenter
 */
public class QuestionDetailPresenter extends SimplePresenter {
    private String questionId;

    public QuestionDetailPresenter(String questionId) {
        this.questionId = questionId;
    }

    @Override
    protected Call<ResultInfo<Question>> createCall() {
        return ApiClient.questionApi.getQuestion(questionId);
    }

    protected void showQuestion(Question question) {
        // Post the loaded question
        EventBus.getDefault().post(new QuestionHolder(question));
    }

    @Override
    protected void handleData(Object result) {
        // A payload that is not a Question throws ClassCastException here.
        Question question = (Question) result;
        showQuestion(question);
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
    }
}
