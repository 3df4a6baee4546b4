package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.bean.Theme;
import com.privovo.reading.listener.ItemClickListener;

/**
 * Holds the Theme and click handler that subclasses bind, plus eight view references that are set
 * once in the constructor. Each subclass decides which mapped slot fills each view.
 */
public abstract class AbstractThemeBinding extends ViewDataBinding {

    protected Theme theme;
    protected ItemClickListener handler;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView illustrationView;
    @NonNull
    public final ImageView smallIllustrationView;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView extraView;
    @NonNull
    public final TextView badgeView;

    /**
     * localFieldCount goes straight to ViewDataBinding. The subclass here passes 0 because it
     * observes no fields.
     */
    protected AbstractThemeBinding(DataBindingComponent bindingComponent
        , View root, int localFieldCount
        , TextView titleView
        , ImageView illustrationView
        , ImageView smallIllustrationView
        , RelativeLayout itemLayout
        , TextView nameView
        , TextView descriptionView
        , TextView extraView
        , TextView badgeView
  ) {
    super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.illustrationView = illustrationView;
        this.smallIllustrationView = smallIllustrationView;
        this.itemLayout = itemLayout;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.extraView = extraView;
        this.badgeView = badgeView;
    }
}
