package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.bean.Answer;
import com.privovo.reading.listener.ItemClickListener;

public abstract class AnswerItemBaseBinding extends ViewDataBinding {
    /**
     * Divider.
     */
    @NonNull
    public final View divider;
    /**
     * User photo.
     */
    @NonNull
    public final ImageView userPhoto;
    /**
     * Like icon.
     */
    @NonNull
    public final ImageView likeIcon;
    /**
     * Dislike icon.
     */
    @NonNull
    public final ImageView dislikeIcon;
    /**
     * Reply label.
     */
    @NonNull
    public final TextView replyLabel;
    /**
     * Content text.
     */
    @NonNull
    public final TextView contentText;
    /**
     * Like count text.
     */
    @NonNull
    public final TextView likeCountText;
    /**
     * Dislike count text.
     */
    @NonNull
    public final TextView dislikeCountText;
    /**
     * User name text.
     */
    @NonNull
    public final TextView userNameText;

    /**
     * Instantiates a new Answer item base binding.
     *
     * @param _bindingComponent     the binding component
     * @param _root                 the root
     * @param _localFieldCount      the local field count
     * @param _divider              the divider
     * @param _userPhoto            the user photo
     * @param _likeIcon             the like icon
     * @param _dislikeIcon          the dislike icon
     * @param _replyLabel           the reply label
     * @param _contentText          the content text
     * @param _likeCountText        the like count text
     * @param _dislikeCountText     the dislike count text
     * @param _userNameText         the user name text
     */
    protected AnswerItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View _divider
        , ImageView _userPhoto
        , ImageView _likeIcon
        , ImageView _dislikeIcon
        , TextView _replyLabel
        , TextView _contentText
        , TextView _likeCountText
        , TextView _dislikeCountText
        , TextView _userNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = _divider;
        this.userPhoto = _userPhoto;
        this.likeIcon = _likeIcon;
        this.dislikeIcon = _dislikeIcon;
        this.replyLabel = _replyLabel;
        this.contentText = _contentText;
        this.likeCountText = _likeCountText;
        this.dislikeCountText = _dislikeCountText;
        this.userNameText = _userNameText;
    }

    /**
     * The Click handler.
     */
    protected ItemClickListener clickHandler;

    /**
     * The Answer.
     */
    protected Answer answer;
}
