/*
 * Holds the edit screen's rich-text editor, submit button and included title bar binding as final
 * public fields. A subclass sets them once through this constructor after it maps its own layout.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Base for the note edit screen: an included title bar, the rich-text editor and the submit
 * button.
 */
public abstract class EditorBaseBinding extends ViewDataBinding {
    @NonNull
    public final RichEditor editor;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TitleBarBaseBinding titleBar;

    protected EditorBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                RichEditor editor, Button submitButton, TitleBarBaseBinding titleBar) {
        // localFieldCount comes from the subclass, so the subclass decides how many fields it
        // observes. EditorBinding passes 1, for the title bar.
        super(bindingComponent, root, localFieldCount);
        this.editor = editor;
        this.submitButton = submitButton;
        this.titleBar = titleBar;
        // Registers the title bar as a contained binding so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.titleBar);
    }
}
