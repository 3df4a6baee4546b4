/*
 * Holds the views of a course list row that a concrete binding reads and writes, together with the
 * course and listener values it binds. The five view references are fixed at construction from the
 * views the subclass found in its layout. The course and listener fields stay unset until the
 * subclass setters assign them before requesting a rebind.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.bean.Course;
import com.privovo.reading.listener.ItemClickListener;

public abstract class BaseCourseItemBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView progressIcon;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView courseNameText;
    @NonNull
    public final TextView previewText;
    @NonNull
    public final TextView videoTimeText;
    /**
     * Protected so the subclass setter can assign it and the subclass click handler can read it
     * when a row is tapped.
     */
    protected Course course;
    protected ItemClickListener listener;

    protected BaseCourseItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView progressIcon
        , ImageView arrowIcon
        , TextView courseNameText
        , TextView previewText
        , TextView videoTimeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIcon = progressIcon;
        this.arrowIcon = arrowIcon;
        this.courseNameText = courseNameText;
        this.previewText = previewText;
        this.videoTimeText = videoTimeText;
    }

}
