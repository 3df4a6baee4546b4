/*
 * Shows a course quiz and submits its answers. afterCreateView starts ItemListTask for the course
 * id; the items arrive as an ItemListHolder event on the main thread, which builds the adapter
 * and, if any item already has an answer, shows the choices and marks the quiz as done. The submit
 * button does nothing useful in trial mode or before the items arrive. Otherwise it shows the
 * choices, disables itself and sends parallel arrays of item ids and answers through
 * ArraySubmitTask. The fragment registers on EventBus in createView and unregisters in onDestroy.
 */
package com.privovo.reading.ui.course;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ItemAdapter;
import com.privovo.reading.binding.RemindListBaseBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.Item;
import com.privovo.reading.event.ItemListHolder;
import com.privovo.reading.course.ItemListTask;
import com.privovo.reading.course.ArraySubmitTask;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestFragment extends BaseFragment {

    private RemindListBaseBinding binding;

    private String courseId;

    /**
     * Set by onItemEvent and shared with the adapter; the submit handler reads each item's
     * getMyAnswer from this list.
     */
    private List<Item> items;

    private ItemAdapter adapter;

    private boolean tryToSee;

    public static TestFragment newInstance(String courseId, boolean tryToSee) {
        TestFragment fragment = new TestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        bundle.putBoolean("course_try_to_see", tryToSee);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_test, container, false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.listView.setLayoutManager(manager);
        // Registering while the view is built lets onItemEvent receive the list that
        // afterCreateView then asks for.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        courseId = getArguments().getString("course_id");
        tryToSee = getArguments().getBoolean("course_try_to_see");
        ItemListTask task = new ItemListTask(courseId);
        task.load();

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tryToSee) {
                    ToastUtil.showShort("请先购买课程！");
                    return;
                }
                // The adapter stays null until the item event arrives, so a tap before loading has
                // no effect.
                if (adapter == null) {
                    return;
                }
                adapter.setShowChoice(true);
                adapter.notifyDataSetChanged();
                binding.submitButton.setEnabled(false);
                binding.submitButton.setText("已完成");
                //提交答案
                String[] itemIds = new String[items.size()];
                String[] myAnswers = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    itemIds[i] = items.get(i).getItemId();
                    if (StringUtil.isBlank(items.get(i).getMyAnswer())) {
                        myAnswers[i] = "";
                    } else {
                        myAnswers[i] = items.get(i).getMyAnswer();
                    }
                }
                ArraySubmitTask arraySubmitTask = new ArraySubmitTask(getContext());
                arraySubmitTask.setParams(courseId, itemIds, myAnswers);
                arraySubmitTask.load();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemEvent(ItemListHolder holder) {
        items = holder.getItems();
        adapter = new ItemAdapter(items);
        //检查是否已经提交过答案
        for (int i = 0; i < items.size(); i++) {
            if (!StringUtil.isBlank(items.get(i).getMyAnswer())) {
                adapter.setShowChoice(true);
                binding.submitButton.setEnabled(false);
                binding.submitButton.setText("已完成");
                binding.remindText.setText("您已完成测验!");
                break;
            }
        }
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
