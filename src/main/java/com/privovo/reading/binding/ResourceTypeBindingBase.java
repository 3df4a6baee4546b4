/*
 * Holds the Resource that a type binding's setter fills and the typeText view, passed in once by
 * the subclass constructor. The subclass decides from the resource's type whether that view is
 * shown.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.privovo.reading.bean.Resource;

public abstract class ResourceTypeBindingBase extends ViewDataBinding {
    protected Resource resource;
    @NonNull
    public final TextView typeText;

    protected ResourceTypeBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView typeText
        ) {
            super(bindingComponent, root, localFieldCount
        );
        this.typeText = typeText;
    }

}
