/*
 * Base type for a theme card binding that exposes no views, only the protected theme that
 * ThemeCardBinding sets and reads when binding.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.privovo.reading.bean.Theme;

public abstract class AbstractThemeCardBinding extends ViewDataBinding {
    // variables
    protected Theme theme;

    protected AbstractThemeCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
