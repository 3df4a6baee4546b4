/*
 * Gives typed access to a recycler view, its swipe-refresh wrapper and an included binding stored
 * as loadingState. There is no variable, so it only carries views that a subclass has resolved.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerRefreshBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TitleBarBaseBinding loadingState;

    protected RecyclerRefreshBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefreshLayout
        , TitleBarBaseBinding loadingState
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.loadingState = loadingState;
        // Registering loadingState as contained routes its rebind requests through this parent
        // binding.
        setContainedBinding(this.loadingState);
    }
}
