/*
 * Shows one list of lead questions, whose type is fixed when the fragment is built, and opens
 * QuestionDetailActivity for a tapped item. newInstance stores the type in the arguments Bundle.
 * createView reads it back, builds the adapter and click handler and attaches them to the
 * RecyclerView. afterCreateView then hands the binding, adapter and type to a LeadQuestionListTask
 * and starts its first load, and refresh reloads through that same task.
 */
package com.privovo.reading.ui.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.adapter.LeadQuestionAdapter;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.ListItemBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.LeadQuestion;
import com.privovo.reading.home.LeadQuestionListTask;
import com.privovo.reading.listener.ItemClickListener;

public class LeadQuestionFragment extends BaseFragment {

    private ListItemBinding binding;
    private int questionType;
    private ListAdapter<LeadQuestion> adapter;
    private LeadQuestionListTask presenter;

    /**
     * Passes the type through the fragment arguments under the key that createView reads, so it is
     * available again when the system re-creates the fragment.
     */
    public static LeadQuestionFragment newInstance(int type) {
        LeadQuestionFragment fragment = new LeadQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lead_question_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lead_question, container, false);

        Bundle bundle = getArguments();
        questionType = bundle.getInt("lead_question_type");

        adapter = new LeadQuestionAdapter(R.layout.item_lead_question, 16, questionType);

        ItemClickListener itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                // The cast relies on the adapter handing back LeadQuestion items; the extra key
                // matches the one QuestionDetailActivity reads in initData.
                LeadQuestion question = (LeadQuestion) object;
                Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                intent.putExtra("lead_question", question);
                getActivity().startActivity(intent);
            }
        };

        adapter.setItemClickListener(itemClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        binding.setListItem(itemClickListener);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        presenter = new LeadQuestionListTask(binding, adapter, questionType);
        presenter.load();
    }

    public void refresh() {
        // presenter is set only in afterCreateView, so a refresh that arrives before then does
        // nothing.
        if (null != presenter) {
            presenter.load();
        }
    }
}
