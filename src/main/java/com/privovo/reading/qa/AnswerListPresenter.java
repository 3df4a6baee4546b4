/*
 * Fetches all answers to one question and shows them. createCall uses the question's id.
 * handleData casts the result to a list of answers, and showAnswers passes that list both to the
 * adapter and to the question object, so the Question the caller holds also carries the loaded
 * answers.
 */
package com.privovo.reading.qa;

import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.Answer;
import com.privovo.reading.bean.Question;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.listener.SimplePresenter;
import com.privovo.reading.net.ApiClient;

import java.util.List;

import retrofit2.Call;

/**
 * Answer list presenter
 */
public class AnswerListPresenter extends SimplePresenter {
    private Question question;
    ListAdapter<Answer> answerAdapter;

    public AnswerListPresenter(ListAdapter<Answer> answerAdapter, Question question) {
        this.answerAdapter = answerAdapter;
        this.question = question;
    }

    @Override
    protected Call<ResultInfo<List<Answer>>> createCall() {
        return ApiClient.questionApi.getAnswers(question.getQuestionId());
    }

    protected void showAnswers(List<Answer> answers) {
        // Show answer list
        answerAdapter.setItems(answers);
        question.setAnswerList(answers);
    }

    @Override
    protected void handleData(Object result) {
        @SuppressWarnings("unchecked")
        List<Answer> answers = (List<Answer>) result;
        showAnswers(answers);
    }
}
