/*
 * Holds the avatar, rating bar and user name views of a review row, fixed at construction, and the
 * review that a subclass binds into them. The subclass passes the views from its layout and
 * assigns evaluate in its setter before rebinding.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.bean.ThemeEvaluate;
import com.willy.ratingbar.ScaleRatingBar;

public abstract class BaseEvaluateItemBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ScaleRatingBar ratingBar;
    @NonNull
    public final TextView userNameText;
    protected ThemeEvaluate evaluate;

    protected BaseEvaluateItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , ScaleRatingBar ratingBar
        , TextView userNameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.ratingBar = ratingBar;
        this.userNameText = userNameText;
    }

}
