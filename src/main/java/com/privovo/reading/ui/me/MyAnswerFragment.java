/*
 * Shows the user's answers: QuestionListLoader fills a MyAnswerAdapter inside a refresh layout.
 * Any StringHolder event reloads the whole list.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.adapter.MyAnswerAdapter;
import com.privovo.reading.binding.RecyclerRefreshBaseBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.event.StringHolder;
import com.privovo.reading.request.QuestionListLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAnswerFragment extends BaseFragment {
    private QuestionListLoader answerPresenter;
    private MyAnswerAdapter adapter;
    private RecyclerRefreshBaseBinding binding;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.module_list, container, false);
        adapter = new MyAnswerAdapter(R.layout.item_my_answer, 3);

        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        // The loader is built only after the view exists, because it needs the binding's refresh
        // layout and list.
        answerPresenter = new QuestionListLoader(binding.refreshLayout, binding.recyclerView, adapter);
        answerPresenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAnswerEvent(StringHolder event) {
        // The event payload is not read; every StringHolder triggers a full refresh.
        answerPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
