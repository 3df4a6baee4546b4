/*
 * Holds the three views of the player screen for subclasses: a CommonTabLayout, a
 * StandardGSYVideoPlayer and a ViewPager. They are set once in the constructor and exposed as
 * public final fields. localFieldCount passes straight to ViewDataBinding.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Base for the player screen: the video player over a tab strip and its pager.
 */
public abstract class VideoTabsBaseBinding extends ViewDataBinding {
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The parameter order is tab strip, player, pager. A subclass must pass its slots in this
     * order, not in the order of its slots.
     */
    protected VideoTabsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   CommonTabLayout tabLayout, StandardGSYVideoPlayer videoPlayer, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.videoPlayer = videoPlayer;
        this.viewPager = viewPager;
    }
}
