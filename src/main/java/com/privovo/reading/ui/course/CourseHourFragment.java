/*
 * Lists the lessons of one theme and decides, per tap, whether the player opens in full mode, in
 * trial mode or not at all. The theme arrives through the arguments set by newInstance, and its
 * course list is appended to the adapter once. After that, only CourseHolder events change rows,
 * updating learning progress in place.
 */
package com.privovo.reading.ui.course;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.adapter.CourseHourAdapter;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.BaseListBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.Course;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.event.CourseHolder;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.ToastUtil;
import com.privovo.reading.view.MyDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseHourFragment extends BaseFragment {
    private BaseListBinding binding;

    private Theme theme;
    private ListAdapter<Course> adapter;

    public static CourseHourFragment newInstance(Theme theme) {
        CourseHourFragment fragment = new CourseHourFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_hour, container, false);

        // Registered in createView and released in onDestroy, which bounds when
        // onUpdateCourseStateEvent can run.
        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        theme = (Theme) getArguments().getSerializable("theme");

        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CourseHourAdapter(R.layout.item_course_hour, 14, theme);
        binding.rvList.setAdapter(adapter);
        binding.rvList.addItemDecoration(new MyDecoration(getContext(), 1, R.drawable.divider));

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, Object obj) {
                Course course = (Course) obj;

                // A theme is unpaid when its price is positive and its paid flag is null or 0.
                // Unpaid lessons without a free video are blocked with a redeem toast, and unpaid
                // lessons with one open the player in trial mode. Free or paid themes always play
                // in full.
                if (theme.getPrice() > 0 && (theme.getPaid() == null || theme.getPaid().equals(0))) {
                    // 没有购买的试看课程，只能到试看视频，就退出
                    if (course.getFreeVideoName() == null) {
                        ToastUtil.showShort("请先兑换课程！");
                    } else {
                        Intent intent = new Intent(getActivity(), PlayerActivity.class);
                        intent.putExtra("course", (Course) obj);
                        intent.putExtra("course_try_to_see", true);
                        getActivity().startActivity(intent);
                    }
                } else {
                    // 播放
                    Intent intent = new Intent(getActivity(), PlayerActivity.class);
                    intent.putExtra("course", (Course) obj);
                    intent.putExtra("course_try_to_see", false);
                    getActivity().startActivity(intent);
                }
            }
        });

        // Lessons come only from the theme object passed in; nothing here fetches them.
        adapter.appendItems(theme.getCourseList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Matches rows by course id and copies only the learning progress onto the listed Course,
     * refreshing each matching row; the loop does not stop at the first match, so duplicate ids
     * all update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCourseStateEvent(CourseHolder obj) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            Course course = adapter.getItems().get(i);

            if (course.getCourseId().equals(obj.getCourse().getCourseId())) {
                course.setLearningProgress(obj.getCourse().getLearningProgress());
                adapter.notifyItemChanged(i);
            }
        }
    }
}
