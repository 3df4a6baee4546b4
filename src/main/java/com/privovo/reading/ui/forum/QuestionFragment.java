/*
 * One list of questions for the sort key given through newInstance. Loading and paging are left to
 * QuestionListPresenter, which owns the refresh layout, the recycler view and the adapter. Tapping
 * a question opens AnswerListActivity with that Question as an extra, so the answers are shown
 * without a reload. EventBus handlers keep the loaded list in step with the rest of the app: they
 * replace changed answers, mark questions resolved, and refresh after a new answer, or after a new
 * question in the "time" list only.
 */
package com.privovo.reading.ui.forum;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.Answer;
import com.privovo.reading.bean.Question;
import com.privovo.reading.binding.RecyclerRefreshBaseBinding;
import com.privovo.reading.event.AnswerHolder;
import com.privovo.reading.event.QuestionAddedEvent;
import com.privovo.reading.event.StringHolder;
import com.privovo.reading.event.TitleHolder;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.qa.QuestionListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionFragment extends BaseFragment {

    private String sort;
    private QuestionListPresenter presenter;
    private ListAdapter<Question> adapter;
    private RecyclerRefreshBaseBinding binding;

    /**
     * The argument is stored as "question_sort" and read back in afterCreateView as this list's sort key.
     */
    public static QuestionFragment newInstance(String sort) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("question_sort", sort);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.module_list, container, false);
        // Registered here, before afterCreateView creates the adapter, so events can arrive while
        // adapter is still null. That is why some handlers check for null first.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        // Requires the fragment to have been created through newInstance, since otherwise there
        // are no arguments to read.
        sort = getArguments().getString("question_sort");

        adapter = new ListAdapter<Question>(R.layout.item_question, 3);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, Object item) {
                // Clicks whose item is not a Question are ignored.
                if (item == null || !(item instanceof Question)) {
                    return;
                }

                Question question = (Question)item;
                Intent intent = new Intent(getActivity(), AnswerListActivity.class);
                // No "request_question" extra is added, so AnswerListActivity shows the answers
                // carried by this object without reloading.
                intent.putExtra("question", question);
                getActivity().startActivity(intent);
            }
        });

        presenter = new QuestionListPresenter(binding.refreshLayout, binding.recyclerView, adapter);
        // Only the sort key is given here; the other two filters are passed as null.
        presenter.setFilters(sort, null, null);
        // The first load happens here, right after the presenter is set up.
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateQuestionEvent(AnswerHolder holder) {
        if (adapter == null) {
            return;
        }

        Answer newAnswer = holder.getAnswer();
        // Every answer with a matching id, inside every question with a matching id, is replaced
        // in the list objects. No adapter notification is sent here.
        for (int i=0; i<adapter.getItems().size(); i++) {
            Question question = adapter.getItems().get(i);
            if (question.getQuestionId().equals(newAnswer.getQuestionId())) {
                for (int j=0; j<question.getAnswerList().size(); j++) {
                    if (question.getAnswerList().get(j).getAnswerId()
                            .equals(newAnswer.getAnswerId())) {
                        question.getAnswerList().set(j, newAnswer);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResolvedEvent(TitleHolder holder) {
        if (adapter == null) {
            return;
        }

        // The holder's title value is compared with question ids. Each match is set to resolved
        // and its row is rebound.
        for (int i=0; i<adapter.getItems().size(); i++) {
            Question question = adapter.getItems().get(i);
            if (question.getQuestionId().equals(holder.getTitle())) {
                question.setResolved(true);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAnswerEvent(StringHolder holder) {
        // The whole list is reloaded when the question that got the new answer is among the loaded
        // items.
        for (int i=0; i<adapter.getItems().size(); i++) {
            Question question = adapter.getItems().get(i);
            if (question.getQuestionId().equals(holder.getValue())) {
                presenter.refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddQuestionEvent(QuestionAddedEvent event) {
        // Only the "time" list refreshes, because a new question would appear first there.
        // ForumFragment switches to that tab as well.
        if (sort.equals("time")) {
            presenter.refresh();
        }
    }


}
