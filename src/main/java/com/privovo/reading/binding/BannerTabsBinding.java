/*
 * Holds typed references to the four views of a layout with an image carousel, a swipe-refresh
 * container, a tab strip and a pager. Callers reach these views without any lookups, and the
 * subclass resolves them and passes them in.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.privovo.reading.view.ImageCycleView;
import com.privovo.reading.view.VpSwipeRefreshLayout;

public abstract class BannerTabsBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageCycleView imageCycleView;

    @NonNull
    public final VpSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * localFieldCount goes unchanged to the base binding. The views arrive already cast and are
     * stored once, so the final fields never change afterwards.
     */
    protected BannerTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageCycleView imageCycleView
        , VpSwipeRefreshLayout swipeRefreshLayout
        , TabLayout tabLayout
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageCycleView = imageCycleView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
