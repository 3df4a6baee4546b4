/*
 * Base type for a theme row binding, extended by ThemeItemBindingImpl: it keeps six view
 * references set once in the constructor. It also declares the listener and theme that the
 * subclass's setters store. The subclass writes only the name and thumbnail and attaches two click
 * targets; the teacher and period views are only exposed as fields.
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

public abstract class AbstractThemeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView studyButton;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final RelativeLayout itemContainer;
    @NonNull
    public final TextView themeNameView;
    @NonNull
    public final TextView periodView;
    @NonNull
    public final TextView teacherView;
    // variables
    protected ItemClickListener listener;
    protected Theme theme;

    /**
     * Four TextView arguments share a type, so this order must match what the subclass passes from
     * its bindings array. A swap would compile and bind the wrong view.
     */
    protected AbstractThemeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView studyButton
        , ImageView thumbnailView
        , RelativeLayout itemContainer
        , TextView themeNameView
        , TextView periodView
        , TextView teacherView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.studyButton = studyButton;
        this.thumbnailView = thumbnailView;
        this.itemContainer = itemContainer;
        this.themeNameView = themeNameView;
        this.periodView = periodView;
        this.teacherView = teacherView;
    }
}
