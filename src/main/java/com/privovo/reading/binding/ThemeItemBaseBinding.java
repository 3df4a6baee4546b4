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
     * Name text.
     */
    @NonNull
    public final TextView nameText;
    /**
     * Cover image.
     */
    @NonNull
    public final ImageView coverImage;
    /**
     * Check icon.
     */
    @NonNull
    public final ImageView checkIcon;
    /**
     * Root layout.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Description text.
     */
    @NonNull
    public final TextView descriptionText;
    /**
     * Detail text.
     */
    @NonNull
    public final TextView detailText;
    /**
     * Count text.
     */
    @NonNull
    public final TextView countText;
    /**
     * Status text.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Instantiates a new Theme item base binding.
     *
     * @param _bindingComponent the binding component
     * @param _root             the root
     * @param _localFieldCount  the local field count
     * @param _nameText         the name text
     * @param _coverImage       the cover image
     * @param _checkIcon        the check icon
     * @param _rootLayout       the root layout
     * @param _descriptionText  the description text
     * @param _detailText       the detail text
     * @param _countText        the count text
     * @param _statusText       the status text
     */
    protected ThemeItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView _nameText
        , ImageView _coverImage
        , ImageView _checkIcon
        , RelativeLayout _rootLayout
        , TextView _descriptionText
        , TextView _detailText
        , TextView _countText
        , TextView _statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = _nameText;
        this.coverImage = _coverImage;
        this.checkIcon = _checkIcon;
        this.rootLayout = _rootLayout;
        this.descriptionText = _descriptionText;
        this.detailText = _detailText;
        this.countText = _countText;
        this.statusText = _statusText;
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
