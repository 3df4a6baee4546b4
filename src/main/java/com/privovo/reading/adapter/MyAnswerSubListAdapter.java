/*
 * Binds each answer row with the details of its parent question. Every row of one nested list
 * shows the same questioner, title, time and answer count.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;

import com.privovo.reading.binding.AbstractAnswerBinding;
import com.privovo.reading.bean.Answer;
import com.privovo.reading.bean.Question;
import com.privovo.reading.utils.BindingUtils;

public class MyAnswerSubListAdapter extends ListAdapter<Answer> {

    private Question question;

    public MyAnswerSubListAdapter(int viewType, int variableId, Question question) {
        super(viewType, variableId);
        this.question = question;
    }

    @Override
    protected void bindItem(ViewDataBinding viewBinding, Answer item) {
        AbstractAnswerBinding binding = (AbstractAnswerBinding) viewBinding;
        binding.questionerView.setText("" + question.getQuestionerName());
        // The title goes through loadRichText rather than plain setText, and the time through
        // BindingUtils.formatDate.
        BindingUtils.loadRichText(binding.questionTitleView, question.getQuestionTitle());
        binding.timeView.setText(BindingUtils
            .formatDate(question.getQuestionTime()));
        // getAnswerCount must be non-null, since toString is called on it directly.
        binding.answerCountView.setText(question.getAnswerCount().toString() + "");
    }

}
