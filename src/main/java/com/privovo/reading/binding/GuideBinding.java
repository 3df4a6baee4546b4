/*
 * Holds typed references to the three views of a paged guide screen: a pager, a skip label and a
 * start button. There are no nested bindings, so the constructor only stores the views it is given
 * and hands localFieldCount to the base class.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

public abstract class GuideBinding extends ViewDataBinding {

    @NonNull
    public final TextView startButton;

    @NonNull
    public final TextView skipLabel;

    @NonNull
    public final ViewPager guidePager;

    protected GuideBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                           TextView startButton, TextView skipLabel, ViewPager guidePager) {
        super(bindingComponent, root, localFieldCount);
        this.startButton = startButton;
        this.skipLabel = skipLabel;
        this.guidePager = guidePager;
    }
}
