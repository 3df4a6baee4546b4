/*
 * Abstract base holding a TabLayout, a ViewPager and a nested TitleBarBaseBinding for the included
 * title bar. The constructor stores them and links the title bar as a contained binding.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base for a screen with an included title bar over a tab strip and its pager.
 */
public abstract class TabsBaseBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    /**
     * A nested binding rather than a view, so the title bar's views are reached through its own
     * fields.
     */
    @NonNull
    public final TitleBarBaseBinding titleBar;
    @NonNull
    public final ViewPager viewPager;

    protected TabsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              TabLayout tabLayout, TitleBarBaseBinding titleBar, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        // Registers the title bar as a contained binding so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.titleBar);
        // The pager is stored last. The call above takes only titleBar, so the order of these
        // assignments carries no dependency.
        this.viewPager = viewPager;
    }
}
