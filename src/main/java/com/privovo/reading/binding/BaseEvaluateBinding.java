/*
 * Holds the views of the evaluation screen as final public fields for a data-binding subclass to
 * fill: a text input, a scale rating bar, a list inside a swipe-to-refresh container, and two text
 * views. The protected constructor first passes the binding component, root and local field count
 * to ViewDataBinding, then stores each view; it adds no variables and no binding logic.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.willy.ratingbar.ScaleRatingBar;

public abstract class BaseEvaluateBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final EditText etEvaluate;
    @NonNull
    public final ScaleRatingBar ratingBar;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvEvaluate;
    @NonNull
    public final TextView tvPublish;


    /**
     * Parameter order must match the casts in the subclass constructor, which takes each view from
     * its mapBindings slot.
     */
    protected BaseEvaluateBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  EditText etEvaluate,
                                  ScaleRatingBar ratingBar,
                                  RecyclerView rvList,
                                  SwipeRefreshLayout swipeRefreshLayout,
                                  TextView tvEvaluate,
                                  TextView tvPublish
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etEvaluate = etEvaluate;
        this.ratingBar = ratingBar;
        this.rvList = rvList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvEvaluate = tvEvaluate;
        this.tvPublish = tvPublish;
    }

}
