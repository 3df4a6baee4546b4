/*
 * Abstract base for a lecturer row binding. It holds the avatar image and name text views passed
 * in by the subclass constructor, plus the callback and lecturer fields that the subclass setters
 * fill and its binding pass and click handler read.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.bean.Lecturer;
import com.privovo.reading.listener.ItemClickListener;

public abstract class LecturerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    /**
     * Both fields stay null until the matching setter runs, so readers must check for null.
     */
    protected ItemClickListener callback;
    protected Lecturer lecturer;

    protected LecturerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  ImageView avatarImage, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }
}
