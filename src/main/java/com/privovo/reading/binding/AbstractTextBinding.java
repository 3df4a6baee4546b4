/*
 * Abstract binding base holding a String and a click handler for one TextView, which a subclass
 * maps from its layout and hands to the constructor.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.privovo.reading.listener.ItemClickListener;

public abstract class AbstractTextBinding extends ViewDataBinding {

    protected ItemClickListener handler;
    /**
     * The shown subclass writes this into textView on each pass that touches it.
     */
    protected String text;

    @NonNull
    public final TextView textView;

    protected AbstractTextBinding(DataBindingComponent bindingComponent
        , View root, int localFieldCount
        , TextView textView
  ) {
    super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
