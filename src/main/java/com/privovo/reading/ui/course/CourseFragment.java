/*
 * Hosts three tabs, each a CourseListFragment for one course type, in a ViewPager bound to the tab
 * strip; the fragment list and the titles are matched by position.
 */
package com.privovo.reading.ui.course;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.adapter.TabPagerAdapter;
import com.privovo.reading.binding.BaseTabsBinding;
import com.privovo.reading.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment {
    BaseTabsBinding binding;

    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course, container, false);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        fragments = new ArrayList<>();
        fragments.add(CourseListFragment.newInstance(2));
        fragments.add(CourseListFragment.newInstance(1));
        fragments.add(CourseListFragment.newInstance(3));
        // Titles pair with the fragments above by index, so types 2, 1 and 3 appear under these
        // labels in that order.
        String[] titles = {"实践", "理论", "科研"};

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate the lists.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
