/*
 * Loads a single lead question by id and fills a prepared detail binding with it. The
 * BindingPresenter base, given the binding's footer, runs the call from createCall and hands the
 * result to handleData. bindQuestion then sets the question on the binding and feeds its two lists
 * to the binding's two RecyclerViews.
 */
package com.privovo.reading.home;

import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.LeadQuestionBaseBinding;
import com.privovo.reading.bean.LeadQuestion;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.BindingPresenter;

import retrofit2.Call;

public class LeadQuestionTask extends BindingPresenter<LeadQuestion> {
    private String questionId;
    LeadQuestionBaseBinding binding;

    @Override
    public void handleData(LeadQuestion data) {
        bindQuestion(data);
    }

    public LeadQuestionTask(LeadQuestionBaseBinding binding, String questionId) {
        super(binding.footer);
        this.questionId = questionId;
        this.binding = binding;
    }

    @Override
    protected Call<ResultInfo<LeadQuestion>> createCall() {
        return ApiClient.courseApi.getLeadQuestion(questionId);
    }

    public void bindQuestion(LeadQuestion leadQuestion) {
        // rvQuestion and rvTheme must both already hold a ListAdapter, or the casts below fail.
        binding.setLeadQuestion(leadQuestion);
        (((ListAdapter) binding.rvQuestion.getAdapter())).appendItems(leadQuestion.getThemes());
        (((ListAdapter) binding.rvTheme.getAdapter())).appendItems(leadQuestion.getLinkQuestions());
    }

}
