/*
 * Builds the home screen: a picture carousel sized from the screen width, above a two-tab pager of
 * LeadQuestionFragment lists, all inside a pull-to-refresh layout. createView inflates the layout,
 * registers for EventBus and wires the refresh gesture. afterCreateView then creates the carousel
 * task and the tab fragments. A pull calls reloadData, which reloads both and zeroes refreshCount.
 * CountHolder events add to that count until onHomeRefresh stops the spinner, and the EventBus
 * registration made in createView is undone in onDestroy.
 */
package com.privovo.reading.ui.home;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privovo.reading.R;
import com.privovo.reading.adapter.TabPagerAdapter;
import com.privovo.reading.binding.BannerTabsBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.event.CountHolder;
import com.privovo.reading.home.RotationPictureTask;
import com.privovo.reading.utils.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    private BannerTabsBinding binding;
    private RotationPictureTask presenter;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> leadFragments;

    /**
     * Running total of CountHolder counts for the current refresh round; reloadData sets it back
     * to 0 and onHomeRefresh adds to it.
     */
    private int refreshCount = 0;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Paired with the unregister in onDestroy; onHomeRefresh receives CountHolder events only
        // while this registration holds.
        EventBus.getDefault().register(this);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        return binding.getRoot();
    }

    private void reloadData() {
        // Zeroed before any load starts, so the counts reported for this round are summed from 0.
        refreshCount = 0;
        // Both are only set in afterCreateView. Before that, nothing can report progress, so the spinner
        // is stopped at once instead of spinning with no end.
        if (null != presenter && leadFragments != null) {
            presenter.load();
            // The cast holds because afterCreateView fills this list only with LeadQuestionFragment
            // instances.
            for (int i = 0; i < leadFragments.size(); i++) {
                ((LeadQuestionFragment) leadFragments.get(i)).refresh();
            }
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void afterCreateView() {
        presenter = new RotationPictureTask(binding);
        presenter.load();

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.imageCycleView.getLayoutParams();
        // Keeps a 1080:600 width-to-height ratio, with the multiply done before the integer
        // divide: a 720-pixel-wide screen gives 720 * 600 / 1080 = 400 pixels.
        linearParams.height = AppInfoUtil.getScreenWidth(getContext()) * 600 / 1080;
        binding.imageCycleView.setLayoutParams(linearParams);

        leadFragments = new ArrayList<>();
        // Types 0 and 1 go to the two LeadQuestionFragment instances and line up by position with
        // the two tab names below.
        leadFragments.add(LeadQuestionFragment.newInstance(0));
        leadFragments.add(LeadQuestionFragment.newInstance(1));
        String[] tabNames = new String[]{"Top10问题", "更多问题"};
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), leadFragments, tabNames);

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    // 累计刷新进度，达到12时结束下拉刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRefresh(CountHolder holder) {
        refreshCount += holder.getCount();
        // A total of 12 or more stops the spinner; late counts of an earlier round may pass 12.
        if (refreshCount >= 12) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
