/*
 * Base type for a question header binding: it keeps six non-null view references (a thumbnail and
 * five text views) handed in by a subclass constructor. It also declares the listener and question
 * for a subclass to assign and read. The view fields are final and set once here.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.bean.Question;
import com.privovo.reading.listener.ItemClickListener;

public abstract class AbstractQuestionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView authorView;
    // variables
    protected ItemClickListener listener;
    protected Question question;

    /**
     * The views arrive in the order declared here and are stored as given. Five share the TextView
     * type, so a caller that swaps two of them still compiles but fills the wrong fields.
     */
    protected AbstractQuestionHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView thumbnailView
        , TextView countView
        , TextView contentView
        , TextView titleView
        , TextView timeView
        , TextView authorView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailView = thumbnailView;
        this.countView = countView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.timeView = timeView;
        this.authorView = authorView;
    }
}
