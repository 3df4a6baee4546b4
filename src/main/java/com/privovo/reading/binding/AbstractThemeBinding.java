/*
 * Abstract binding base for a theme item. It keeps a Theme and a click handler and stores eight
 * mapped views: a view-course text, two images, the item layout and four texts for beans, theme
 * name, period and teacher. It sets no text, image or listener itself; a subclass must assign
 * theme and handler and write these views.
 */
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

public abstract class AbstractThemeBinding extends ViewDataBinding {

    protected Theme theme;
    protected ItemClickListener handler;

    @NonNull
    public final TextView viewCourseButton;
    @NonNull
    public final ImageView beansIcon;
    @NonNull
    public final ImageView smallIllustrationView;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView beansView;
    @NonNull
    public final TextView themeNameView;
    @NonNull
    public final TextView periodView;
    @NonNull
    public final TextView teacherView;

    /**
     * Views are stored in the order given. Several parameters share the TextView or ImageView
     * type, so a caller that swaps two of them still compiles but binds the wrong view.
     */
    protected AbstractThemeBinding(DataBindingComponent bindingComponent
        , View root, int localFieldCount
        , TextView viewCourseButton
        , ImageView beansIcon
        , ImageView smallIllustrationView
        , RelativeLayout itemLayout
        , TextView beansView
        , TextView themeNameView
        , TextView periodView
        , TextView teacherView
  ) {
    super(bindingComponent, root, localFieldCount);
        this.viewCourseButton = viewCourseButton;
        this.beansIcon = beansIcon;
        this.smallIllustrationView = smallIllustrationView;
        this.itemLayout = itemLayout;
        this.beansView = beansView;
        this.themeNameView = themeNameView;
        this.periodView = periodView;
        this.teacherView = teacherView;
    }
}
