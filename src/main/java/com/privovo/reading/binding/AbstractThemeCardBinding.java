package com.privovo.reading.binding;

import android.databinding.e;
import android.databinding.m;
import android.view.View;

import com.privovo.reading.bean.Theme;

/**
 * Base for the theme card. It holds only the theme variable; all views are kept in the subclass.
 */
public abstract class AbstractThemeCardBinding extends m {
    // variables
    protected Theme theme;

    protected AbstractThemeCardBinding(e bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
