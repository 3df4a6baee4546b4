/*
 * Base for a row binding. It keeps a content string and an ItemClickListener for a subclass to
 * fill, and exposes the root RelativeLayout passed in once by the subclass constructor.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.privovo.reading.listener.ItemClickListener;

public abstract class ItemLayoutBindingBase extends ViewDataBinding {
    protected String content;
    protected ItemClickListener callback;
    @NonNull
    public final RelativeLayout rootLayout;

    protected ItemLayoutBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        ) {
            super(bindingComponent, root, localFieldCount
        );
        this.rootLayout = rootLayout;
    }

}
