/*
 * Abstract base for a binding whose layout has a RecyclerView and a SwipeRefreshLayout. It only
 * stores the two views, passed in by the subclass constructor, as public fields so code holding
 * the binding can set up the list and the refresh handling.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerRefreshBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected RecyclerRefreshBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
