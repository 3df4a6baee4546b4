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

public abstract class ThemeItemBaseBinding extends ViewDataBinding {
    /**
     * Course button.
     */
    @NonNull
    public final TextView courseButton;
    /**
     * Beans icon.
     */
    @NonNull
    public final ImageView beansIcon;
    /**
     * Cover image.
     */
    @NonNull
    public final ImageView coverImage;
    /**
     * Root layout.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Beans text.
     */
    @NonNull
    public final TextView beansText;
    /**
     * Theme name text.
     */
    @NonNull
    public final TextView themeNameText;
    /**
     * Period text.
     */
    @NonNull
    public final TextView periodText;
    /**
     * Teacher text.
     */
    @NonNull
    public final TextView teacherText;

    /**
     * Instantiates a new Theme item base binding.
     *
     * @param _bindingComponent the binding component
     * @param _root             the root
     * @param _localFieldCount  the local field count
     * @param _courseButton     the course button
     * @param _beansIcon        the beans icon
     * @param _coverImage       the cover image
     * @param _rootLayout       the root layout
     * @param _beansText        the beans text
     * @param _themeNameText    the theme name text
     * @param _periodText       the period text
     * @param _teacherText      the teacher text
     */
    protected ThemeItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView _courseButton
        , ImageView _beansIcon
        , ImageView _coverImage
        , RelativeLayout _rootLayout
        , TextView _beansText
        , TextView _themeNameText
        , TextView _periodText
        , TextView _teacherText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseButton = _courseButton;
        this.beansIcon = _beansIcon;
        this.coverImage = _coverImage;
        this.rootLayout = _rootLayout;
        this.beansText = _beansText;
        this.themeNameText = _themeNameText;
        this.periodText = _periodText;
        this.teacherText = _teacherText;
    }

    /**
     * The Theme.
     */
    protected Theme theme;

    /**
     * The Click handler.
     */
    protected ItemClickListener clickHandler;
}
