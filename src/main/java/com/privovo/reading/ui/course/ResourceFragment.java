/*
 * Shows a theme's resources in three vertical lists for sites, books and downloads. The theme
 * comes in as a serializable argument, and afterCreateView passes the binding and the theme id to
 * ResourceListTask and starts it. A separate LinearLayoutManager is then attached to each list.
 */
package com.privovo.reading.ui.course;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.binding.BookSourceListBaseBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.course.ResourceListTask;

public class ResourceFragment extends BaseFragment {

    private BookSourceListBaseBinding binding;

    private Theme theme;

    private ResourceListTask resourceLoader;

    /**
     * Theme must be Serializable to go in the bundle; afterCreateView reads it back under the same
     * "theme" key.
     */
    public static ResourceFragment newInstance(Theme theme) {
        ResourceFragment fragment = new ResourceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_resource, container, false);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        theme = (Theme) getArguments().getSerializable("theme");
        resourceLoader = new ResourceListTask(binding, theme.getThemeId());
        // Each of the three lists gets its own LinearLayoutManager below, because a layout manager
        // can belong to only one RecyclerView.
        resourceLoader.load();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.siteList.setLayoutManager(manager);
        binding.bookList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.downloadList.setLayoutManager(new LinearLayoutManager(getContext()));
    }


}
