package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class PreviewBaseBinding extends ViewDataBinding {

    /**
     * The Preview text.
     */
    @NonNull
    public final TextView previewText;

    /**
     * Instantiates a new Preview base binding.
     *
     * @param _bindingComponent the binding component
     * @param _root             the root
     * @param _localFieldCount  the local field count
     * @param _previewText      the preview text
     */
    protected PreviewBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView _previewText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewText = _previewText;
    }

}
