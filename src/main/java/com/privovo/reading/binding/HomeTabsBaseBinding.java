/*
 * Holds the my-notes screen's views and its two included bindings, title bar and footer, as final
 * public fields that the constructor fills once. Both included bindings are registered with
 * setContainedBinding, so their rebind requests go through this binding. HomeTabsBinding supplies
 * the views from its mapped array and chooses how many fields are observed.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base for the my-notes screen: an included title bar, a gallery list of themes with a left and a
 * right arrow, a label, the tab strip with its pager, and an included state panel (footer).
 * container wraps the content that is hidden while there are no notes.
 */
public abstract class HomeTabsBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final BaseFlagPanelBinding footer;
    @NonNull
    public final ImageView ivNoteLeft;
    @NonNull
    public final ImageView ivNoteRight;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBarBaseBinding titleBar;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final ViewPager viewPager;

    protected HomeTabsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , BaseFlagPanelBinding footer
        , ImageView ivNoteLeft
        , ImageView ivNoteRight
        , RecyclerView recyclerView
        , TabLayout tabLayout
        , TitleBarBaseBinding titleBar
        , TextView tvLabel
        , ViewPager viewPager
    ) {
        // The local field count is chosen by the subclass. HomeTabsBinding passes 2, one for each
        // included binding.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.footer = footer;
        // Registered as contained, the footer sends its rebind requests through this binding. The
        // title bar below is registered the same way.
        setContainedBinding(this.footer);
        this.ivNoteLeft = ivNoteLeft;
        this.ivNoteRight = ivNoteRight;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
        this.tvLabel = tvLabel;
        this.viewPager = viewPager;
    }
}
