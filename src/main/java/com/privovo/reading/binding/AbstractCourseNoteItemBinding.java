/*
 * Base type for a note row binding: it keeps four non-null view references that a subclass
 * constructor passes up, plus the listener and note. The subclass's setters store those two
 * values, and its bind and click code read them. The views are fixed at construction; only the two
 * variables change afterwards.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.bean.CourseNote;
import com.privovo.reading.listener.ItemClickListener;

public abstract class AbstractCourseNoteItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView titleView;
    // variables
    protected ItemClickListener listener;
    protected CourseNote courseNote;

    /**
     * localFieldCount goes straight to ViewDataBinding. CourseNoteItemBindingImpl passes 0, so no
     * observable fields are tracked.
     */
    protected AbstractCourseNoteItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout containerLayout
        , TextView dateView
        , TextView contentView
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.dateView = dateView;
        this.contentView = contentView;
        this.titleView = titleView;
    }
}
