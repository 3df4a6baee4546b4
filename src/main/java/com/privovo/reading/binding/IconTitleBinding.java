/*
 * Holds an icon, a text and an included title bar binding as final public fields, set once by a
 * subclass constructor after it maps its layout.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for a screen with an included title bar, an icon and a text under it (the about screen).
 */
public abstract class IconTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TitleBarBaseBinding titleBar;
    @NonNull
    public final TextView title;

    protected IconTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon, TitleBarBaseBinding titleBar, TextView title) {
        // localFieldCount comes from the subclass and gives the number of fields it observes.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleBar = titleBar;
        // Registers the title bar as a contained binding so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.titleBar);
        this.title = title;
    }
}
