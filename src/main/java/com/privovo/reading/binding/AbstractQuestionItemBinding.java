/*
 * Base type for a question list row binding, extended by QuestionItemBindingImpl. It stores the
 * row's container and three text views as final fields. It also declares the listener and question
 * that the subclass's setters fill and its executeBindings and click handler read.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.bean.Question;
import com.privovo.reading.listener.ItemClickListener;

public abstract class AbstractQuestionItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;
    // variables
    protected ItemClickListener listener;
    protected Question question;

    /**
     * Three of the four view arguments are TextViews, so argument order alone decides which field
     * each lands in. QuestionItemBindingImpl supplies them from its bindings array by index.
     */
    protected AbstractQuestionItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout containerLayout
        , TextView countView
        , TextView timeView
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.countView = countView;
        this.timeView = timeView;
        this.titleView = titleView;
    }
}
