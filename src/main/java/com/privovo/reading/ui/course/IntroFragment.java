/*
 * Shows a theme's introduction: the theme is bound to the layout, its lecturers are listed from
 * the theme itself, and related courses are fetched by ThemeRecommendTask into a second list.
 * Tapping a lecturer opens AllCourseActivity with that lecturer's id, and tapping a related course
 * opens CourseActivity for that theme.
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
import com.privovo.reading.adapter.LinkCourseListAdapter;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.ThemeBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.Lecturer;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.course.ThemeRecommendTask;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.view.MyDecoration;

public class IntroFragment extends BaseFragment {

    private ThemeBinding binding;
    private Theme theme;
    private ThemeRecommendTask introPresenter;
    private ListAdapter<Theme> courseAdapter;

    public static IntroFragment newInstance(Theme theme) {
        IntroFragment fragment = new IntroFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_intro, root, false);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        theme = (Theme) getArguments().getSerializable("theme");
        // Data binding fills the layout's fields from the theme; the two lists below are wired by
        // hand.
        binding.setTheme(theme);
        ListAdapter<Lecturer> lecturerListAdapter = new ListAdapter<>(R.layout.item_teacher, 7);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.listView.setLayoutManager(linearLayoutManager);
        binding.listView.setAdapter(lecturerListAdapter);
        binding.listView.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.divider));
        lecturerListAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // The cast holds because this adapter is filled only with theme.getLecturerList().
                Lecturer lecturer = (Lecturer) data;
                Intent intent = new Intent(getActivity(), AllCourseActivity.class);
                intent.putExtra("lecturer_id", lecturer.getLecturerId());
                getActivity().startActivity(intent);
            }
        });
        // Lecturers need no network call: they arrive inside the Theme from the arguments.
        lecturerListAdapter.appendItems(theme.getLecturerList());

        //关联课程列表
        LinearLayoutManager linkCourseLayoutManager = new LinearLayoutManager(getContext());
        binding.linkCourseList.setLayoutManager(linkCourseLayoutManager);
        courseAdapter = new LinkCourseListAdapter(R.layout.item_link_course, 15);
        binding.linkCourseList.setAdapter(courseAdapter);
        courseAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                Theme relatedTheme = (Theme) data;
                startCourse(relatedTheme);
            }
        });
        // The task gets the adapter to fill plus the list and its header view; related courses
        // appear only after load() completes.
        introPresenter = new ThemeRecommendTask(theme.getThemeId(), courseAdapter, binding.linkCourseList, binding.linkCourseText);
        introPresenter.load();
    }

    private void startCourse(Theme relatedTheme) {
        Intent intent = new Intent(getContext(), CourseActivity.class);
        intent.putExtra("theme", relatedTheme);
        intent.putExtra("request_theme", true);
        // Each tap starts a new CourseActivity on top of the current one rather than replacing the
        // theme shown here.
        startActivity(intent);
    }

}
