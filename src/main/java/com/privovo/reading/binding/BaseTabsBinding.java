/*
 * Holds a tab strip and a view pager for a data-binding subclass, plus a protected
 * ItemClickListener field that subclasses may read or assign. The constructor stores only the two
 * views; the listener is not set here and stays null until a subclass writes it.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.privovo.reading.listener.ItemClickListener;

/**
 * tabs
 */
public abstract class BaseTabsBinding extends android.databinding.ViewDataBinding {
    // variables
    protected ItemClickListener viewModel;
    // views
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    protected BaseTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                              TabLayout tabLayout,
                              ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
