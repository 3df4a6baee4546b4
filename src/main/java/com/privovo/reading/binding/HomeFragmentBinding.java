/*
 * Exposes the home screen's two icon image views, its tab strip and its pager as final fields.
 * Each is set once by the subclass constructor from views it has already resolved.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

public abstract class HomeFragmentBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView askIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order differs from slot order in the subclass: slot 2 is passed as askIcon and
     * slot 1 as searchIcon.
     */
    protected HomeFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView askIcon
        , ImageView searchIcon
        , TabLayout tabLayout
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.askIcon = askIcon;
        this.searchIcon = searchIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
