/*
 * Lists questions for the current user through QuestionListPresenter, which drives the refresh
 * layout, the recycler view and the adapter. Tapping a question opens AnswerListActivity with that
 * question. Any StringHolder event posted on the EventBus reloads the list. The fragment registers
 * with the bus when its view is created and unregisters in onDestroy.
 */
package com.privovo.reading.ui.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.Question;
import com.privovo.reading.binding.RecyclerRefreshBaseBinding;
import com.privovo.reading.event.StringHolder;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.qa.QuestionListPresenter;
import com.privovo.reading.ui.forum.AnswerListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQuestionFragment extends BaseFragment {

  private ListAdapter<Question> adapter;
  private QuestionListPresenter questionPresenter;
  private RecyclerRefreshBaseBinding binding;

  @Override protected View createView(LayoutInflater inflater, ViewGroup container) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.module_list, container, false);
    adapter = new ListAdapter<>(R.layout.item_my_question, 3);
    adapter.setItemClickListener(new ItemClickListener() {
      @Override public void onItemClick(View view, Object item) {
        // instanceof is already false for null, so only Question items reach the cast.
        if (item != null && item instanceof Question) {
          Question question = (Question) item;
          Intent intent = new Intent(getActivity(), AnswerListActivity.class);
          // The whole Question object travels as an Intent extra, so it must be a type putExtra
          // accepts.
          intent.putExtra("question", question);
          intent.putExtra("request_question", true);
          getActivity().startActivity(intent);
        }
      }
    });
    // Registering here pairs with the unregister in onDestroy, and events can call refresh only
    // after afterCreateView has built the presenter.
    EventBus.getDefault().register(this);
    return binding.getRoot();
  }

  @Override protected void afterCreateView() {
    // The presenter is built here because it needs the views inflated in createView.
    questionPresenter = new QuestionListPresenter(binding.refreshLayout, binding.recyclerView,
        adapter);
    // Filters are set before the first refresh so that even the initial load uses the current user
    // id.
    questionPresenter.setFilters(null, ReadingApp.getCurrentUserId(), "1");
    questionPresenter.refresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onAddAnswerEvent(StringHolder event) {
    // The handler runs on the main thread because the presenter updates views. Every StringHolder
    // event reloads the list, whatever its content.
    questionPresenter.refresh();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
