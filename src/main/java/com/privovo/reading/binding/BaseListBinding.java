/*
 * Exposes the single list view of a list screen; a subclass resolves the view and passes it in
 * after ViewDataBinding setup.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表
 */
public abstract class BaseListBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView rvList;

    protected BaseListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                              RecyclerView rvList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rvList = rvList;
    }

}
