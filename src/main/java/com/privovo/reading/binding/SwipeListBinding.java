/*
 * Carries three resolved views of a refreshable list screen: the recycler view, its swipe-refresh
 * container and a course name text view. All three are assigned once in the constructor.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class SwipeListBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView courseNameText;

    /**
     * The views are passed in already cast. The subclass fills them, in this order, from array
     * slots 3, 2 and 1.
     */
    protected SwipeListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefreshLayout
        , TextView courseNameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.courseNameText = courseNameText;
    }
}
