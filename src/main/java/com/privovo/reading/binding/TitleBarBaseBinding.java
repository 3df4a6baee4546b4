/*
 * Abstract base for the title bar binding. It exposes the back image, the root layout and the
 * title text as public fields for code holding the binding to use directly.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TitleBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;

    protected TitleBarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView backImage, RelativeLayout rootLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
