/*
 * Shows a theme's homework: the requirement text comes straight from the Theme passed through
 * newInstance, and ThemeWorkTask, given the whole binding and the theme id, loads the rest.
 */
package com.privovo.reading.ui.course;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.binding.ThemeWorkBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.course.ThemeWorkTask;

public class HomeworkFragment extends BaseFragment {

    private ThemeWorkBinding binding;
    private Theme theme;
    private ThemeWorkTask homeworkPresenter;

    public static HomeworkFragment newInstance(Theme theme) {
        HomeworkFragment fragment = new HomeworkFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_homework, root, false);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        // Requires the "theme" argument stored by newInstance; without arguments getArguments()
        // returns null and this call throws.
        theme = (Theme) getArguments().getSerializable("theme");
        binding.workDemandText.setText(theme.getWorkDemand());
        homeworkPresenter = new ThemeWorkTask(binding, theme.getThemeId());
        homeworkPresenter.load();
    }

}
