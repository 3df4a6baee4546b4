/*
 * Holds typed references to the views of a tag editor: an input field with add, cancel and delete
 * controls, two tag views for selected and recommended tags, two labels and a nested title-bar
 * binding. The constructor stores the views it receives; the subclass finds them and drives
 * binding passes.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cunoraz.tagview.TagView;

public abstract class TagEditBinding extends ViewDataBinding {

    @NonNull
    public final EditText etField;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TagView recommendTags;

    @NonNull
    public final TagView selectedTags;

    @NonNull
    public final TitleBarBaseBinding titleBar;

    @NonNull
    public final TextView addButton;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView recommendLabel;

    @NonNull
    public final TextView tagLabel;

    /**
     * Parameters arrive in this fixed order from the subclass; localFieldCount becomes the base
     * class's count of observed fields, which covers the title bar.
     */
    protected TagEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                             EditText etField, ImageView deleteIcon, TagView recommendTags, TagView selectedTags, TitleBarBaseBinding titleBar, TextView addButton, TextView cancelButton, TextView recommendLabel, TextView tagLabel) {
        super(bindingComponent, root, localFieldCount);
        this.etField = etField;
        this.deleteIcon = deleteIcon;
        this.recommendTags = recommendTags;
        this.selectedTags = selectedTags;
        this.titleBar = titleBar;
        // titleBar must be assigned before it is handed to setContainedBinding, so keep this call below the
        // assignment.
        setContainedBinding(this.titleBar);
        this.addButton = addButton;
        this.cancelButton = cancelButton;
        this.recommendLabel = recommendLabel;
        this.tagLabel = tagLabel;
    }
}
