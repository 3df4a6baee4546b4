/*
 * Binds a row made of a RelativeLayout root and one TextView. setContent puts a string in the text
 * view, and setCallback stores a listener that gets that string when the row is clicked. The
 * setters and invalidateAll record each change as a bit in dirtyFlags and request a rebind.
 * executeBindings later copies the bits, clears them and updates only the views those bits cover.
 * The click listener is attached in the pass after invalidateAll and reads the current callback
 * and content at click time.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.listener.ItemClickListener;

public class ActionTextBinding extends ItemLayoutBindingBase implements com.privovo.reading.callback.ItemClickListener.ClickCallback {
    /**
     * With no included layouts and no id map, both views come from mapBindings through their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final TextView contentText;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new callback, bit 2 new content and bit 4 a full refresh; the constructor's
     * invalidateAll replaces the initial -1.
     */
    private long dirtyFlags = -1;

    public ActionTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: index 0 is the root layout and index 1 is the content
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));

    }

    private ActionTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0]);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Wraps this binding as the click target with source id 1; a click reaches onItemClick,
        // which ignores the id.
        this.clickListener = new com.privovo.reading.callback.ItemClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, but executeBindings counts it for the text as well, so one pass
            // refreshes every view.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 carries the callback and id 8 the content; any other id returns false so the caller
        // sees it was not handled. A value of the wrong type throws ClassCastException at the
        // cast.
        if (2 == variableId) {
            this.setCallback((ItemClickListener) variable);
        } else {
            if (8 != variableId) {
                return false;
            }

            this.setContent((String) variable);
        }

        return true;
    }

    public void setCallback(@Nullable ItemClickListener callback) {
        this.callback = callback;
        synchronized (this) {
            // Bit 1 changes no view in executeBindings, because the callback is read only when a
            // click arrives.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setContent(@Nullable String content) {
        this.content = content;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running at the same time
            // either lands in this copy or marks the next pass, and its bit is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ItemClickListener callback = this.callback;
        String content = this.content;
        // Mask 6 is bits 2 and 4. After setContent alone the flags are 2, 6 & 2 = 2, so the text
        // is rewritten. After setCallback alone they are 1, so the text is left as it is.
        if ((6L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.contentText, content);
        }

        // The listener is attached only on a full refresh, not on each content change, because it
        // is the same object for the binding's whole life.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ItemClickListener callback = this.callback;
        String content = this.content;
        // With no callback the click is dropped; otherwise the callback gets the clicked view and
        // the content as it is now, which may be null.
        boolean callbackNonNull = callback != null;
        if (callbackNonNull) {
            callback.onItemClick(view, content);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
