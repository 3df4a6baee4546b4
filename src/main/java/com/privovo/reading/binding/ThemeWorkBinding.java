/*
 * Holds views for a homework screen: text views for the demand, the initial work and a do-homework
 * action, an expandable text view with its toggle button, and an included footer binding. It also
 * declares a ThemeWork variable that the subclass stores and binds.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privovo.reading.bean.ThemeWork;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public abstract class ThemeWorkBinding extends android.databinding.ViewDataBinding {

    /**
     * Null until setWork runs; executeBindings then treats every field of the work as null.
     */
    protected ThemeWork work;

    @NonNull
    public final TextView doHomeworkText;

    @NonNull
    public final ImageButton expandCollapseButton;

    @NonNull
    public final ExpandableTextView expandTextView;

    @NonNull
    public final TextView initialWorkText;

    @NonNull
    public final BaseFlagPanelBinding footer;

    @NonNull
    public final TextView workDemandText;

    protected ThemeWorkBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView doHomeworkText
        , ImageButton expandCollapseButton
        , ExpandableTextView expandTextView
        , TextView initialWorkText
        , BaseFlagPanelBinding footer
        , TextView workDemandText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.doHomeworkText = doHomeworkText;
        this.expandCollapseButton = expandCollapseButton;
        this.expandTextView = expandTextView;
        this.initialWorkText = initialWorkText;
        this.footer = footer;
        // Links the footer to this parent, so its rebind requests go through this binding.
        setContainedBinding(footer);
        this.workDemandText = workDemandText;
    }

    public abstract void setWork(@Nullable com.privovo.reading.bean.ThemeWork work);
}
