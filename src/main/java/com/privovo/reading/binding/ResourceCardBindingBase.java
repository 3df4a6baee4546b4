/*
 * Holds the state of a resource card binding: the resource and listener that a subclass's setters
 * fill, and final references to the card's image, title, price and type texts and a divider view.
 * Each view is assigned once, in that order, from the subclass constructor's arguments.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.bean.Resource;
import com.privovo.reading.listener.ItemClickListener;

public abstract class ResourceCardBindingBase extends ViewDataBinding {
    protected Resource resource;
    protected ItemClickListener listener;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final View divider;

    protected ResourceCardBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView image
        , TextView titleText
        , TextView priceText
        , TextView typeText
        , View divider
        ) {
            super(bindingComponent, root, localFieldCount
        );
        this.image = image;
        this.titleText = titleText;
        this.priceText = priceText;
        this.typeText = typeText;
        this.divider = divider;
    }

}
