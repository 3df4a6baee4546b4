/*
 * Keeps the resource and click listener that a resource-name binding's setters fill. It declares
 * no views, so the subclass holds its own.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.privovo.reading.bean.Resource;
import com.privovo.reading.listener.ItemClickListener;

public abstract class ResourceNameBindingBase extends ViewDataBinding {
    protected Resource resource;
    protected ItemClickListener listener;

    protected ResourceNameBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
            super(bindingComponent, root, localFieldCount
        );
    }

}
