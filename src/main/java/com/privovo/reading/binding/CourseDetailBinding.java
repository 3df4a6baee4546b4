/*
 * Exposes typed references to the views of a course detail screen, among them a course button, a
 * content frame, a rating bar, a tab layout, a header layout and a nested footer binding, plus a
 * Theme field. Subclasses resolve the views, pass them to the constructor, and implement setTheme
 * to feed the theme into the binding.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.bean.Theme;
import com.privovo.reading.view.MyCommonTabLayout;
import com.willy.ratingbar.ScaleRatingBar;

public abstract class CourseDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton courseButton;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final BaseFlagPanelBinding footer;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ScaleRatingBar ratingBar;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final MyCommonTabLayout tabLayout;

    @NonNull
    public final TextView evaluateLabel;

    /**
     * Protected so the subclass can store it in setTheme and read it when binding the header
     * background; it stays null until a theme is set.
     */
    protected Theme theme;

    /**
     * Views arrive already resolved and in this parameter order; localFieldCount becomes the base
     * class's number of observed fields, which covers the footer binding.
     */
    protected CourseDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  AppCompatButton courseButton, FrameLayout contentLayout, BaseFlagPanelBinding footer, ImageView backIcon, ImageView shareIcon, ScaleRatingBar ratingBar, RelativeLayout headerLayout, MyCommonTabLayout tabLayout, TextView evaluateLabel) {
        super(bindingComponent, root, localFieldCount);
        this.courseButton = courseButton;
        this.contentLayout = contentLayout;
        this.footer = footer;
        // footer must already be assigned when it is handed to setContainedBinding, so keep this call below the
        // assignment.
        setContainedBinding(this.footer);
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.ratingBar = ratingBar;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.evaluateLabel = evaluateLabel;
    }

    /**
     * Abstract so the subclass can both store the theme and schedule a rebind; null is accepted.
     */
    public abstract void setTheme(@Nullable Theme theme);
}
