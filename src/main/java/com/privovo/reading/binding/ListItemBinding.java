/*
 * Holds a list layout's recycler view and an included footer binding. It also declares a
 * click-listener variable whose storage the subclass fills through setListItem.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privovo.reading.listener.ItemClickListener;

public abstract class ListItemBinding extends android.databinding.ViewDataBinding {

    protected ItemClickListener listItem;

    @NonNull
    public final BaseFlagPanelBinding footer;

    @NonNull
    public final RecyclerView recyclerView;

    protected ListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , BaseFlagPanelBinding footer
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.footer = footer;
        // Links the footer to this binding as its container, so rebind requests from the footer
        // are routed through this parent.
        setContainedBinding(this.footer);
        this.recyclerView = recyclerView;
    }

    public abstract void setListItem(@Nullable com.privovo.reading.listener.ItemClickListener listItem);
}
