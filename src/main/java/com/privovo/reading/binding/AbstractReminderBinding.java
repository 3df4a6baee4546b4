/*
 * Abstract binding base for a reminder row. It keeps the Reminder and click handler that a
 * subclass binds, plus four views the subclass maps and casts: an icon, the root layout, a content
 * text and a time text.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.bean.Reminder;
import com.privovo.reading.listener.ItemClickListener;

public abstract class AbstractReminderBinding extends ViewDataBinding {

    protected ItemClickListener handler;
    protected Reminder reminder;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView timeView;

    /**
     * The views arrive already cast by the subclass from its mapped-bindings array, and
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected AbstractReminderBinding(DataBindingComponent bindingComponent
        , View root, int localFieldCount
        , ImageView iconView
        , RelativeLayout rootLayout
        , TextView contentView
        , TextView timeView
  ) {
    super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.timeView = timeView;
    }
}
