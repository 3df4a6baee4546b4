/*
 * Abstract base holding a RecyclerView, its SwipeRefreshLayout and a nested TitleBarBaseBinding
 * for the included title bar. The constructor stores them and links the title bar as a contained
 * binding, so the concrete subclass can drive its rebinds.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base for a screen with an included title bar over a list inside a SwipeRefreshLayout.
 */
public abstract class RefreshListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * A nested binding rather than a view, so the title bar's views are reached through its own
     * fields.
     */
    @NonNull
    public final TitleBarBaseBinding titleBar;

    protected RefreshListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TitleBarBaseBinding titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        // Registers the title bar as a contained binding so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.titleBar);
    }
}
