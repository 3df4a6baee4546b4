/*
 * Hosts three question lists as tabs in a ViewPager, one QuestionFragment for each sort key:
 * "time", "recommend" and "newAnswer". Each fragment is paired by index with one title in the
 * titles array. The ask and search icons open their own activities. While the fragment is
 * registered on EventBus, a QuestionAddedEvent switches to the first tab. That is the "time" tab,
 * which QuestionFragment also refreshes on the same event.
 */
package com.privovo.reading.ui.forum;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.adapter.TabPagerAdapter;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.binding.HomeFragmentBinding;
import com.privovo.reading.event.QuestionAddedEvent;
import com.privovo.reading.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumFragment extends BaseFragment {

    /**
     * Package-private, unlike the other fields. It is set in createView and read by
     * afterCreateView and the event handler.
     */
    HomeFragmentBinding binding;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forum, container, false);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        // Registered in afterCreateView and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Order matters: the fragment at each index gets the title at the same index, and index 0
        // must stay the "time" list that onAddQuestionEvent selects.
        fragments = new ArrayList<>();
        fragments.add(QuestionFragment.newInstance("time"));
        fragments.add(QuestionFragment.newInstance("recommend"));
        fragments.add(QuestionFragment.newInstance("newAnswer"));

        String[] titles = { "最新", "推荐", "最活跃" };
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);

        // With three pages and a limit of 2, every page is within 2 of any current page. For
        // example, from page 0 the other pages are at distances 1 and 2. So all three fragments
        // stay created and keep receiving their EventBus events.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);
        // The tab labels come from the pager adapter's page titles, that is, from the titles
        // array.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.askIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(getContext(), AskActivity.class);
            }
        });

        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(getContext(), SearchActivity.class);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddQuestionEvent(QuestionAddedEvent event) {
        // Page 0 is the "time" list, so the user sees the newest questions, which that fragment
        // refreshes on the same event.
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
