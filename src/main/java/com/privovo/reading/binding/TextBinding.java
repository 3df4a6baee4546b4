/*
 * Shows a String in a TextView inside a FrameLayout and sends clicks on that TextView to an
 * ItemClickListener, along with the current string. Setters mark dirty bits and request a rebind.
 * executeBindings attaches the click listener when the listeners bit is set and rewrites the text
 * whenever the text bit or the listeners bit is set.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privovo.reading.generated.callback.CallbackClickListener;
import com.privovo.reading.listener.ItemClickListener;

public class TextBinding extends AbstractTextBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickCallback;
    // bit 0: handler, bit 1: text, bit 2: listeners
    private long mDirtyFlags = -1L;
    public TextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root FrameLayout and index 1 is the TextView handed
        // to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // The listener is created once and attached in executeBindings; onCallbackClick ignores
        // source id 1.
        clickCallback = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, but the text check uses mask 0x6, so a full invalidation also
            // rewrites the text.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 2 and 11 are the generated variable ids of handler and text
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 2 and 11 return false and leave both fields unchanged.
        switch (variableId) {
            case 2 :
                setHandler((ItemClickListener) variable);
                break;
            case 11 :
                setText((String) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * No view depends on bit 0; the handler is read only when a click arrives.
     */
    public void setHandler(@Nullable ItemClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step keeps setters that run during the pass from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickListener handler = this.handler;
        String text = this.text;

        if ((dirtyFlags & 0x4L) != 0) {
            // The listener goes on the TextView, not on the root as in the reminder and
            // lead-question bindings, so taps on the FrameLayout outside the TextView are not
            // reported.
            this.textView.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null text leaves the view empty.
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View view) {
        ItemClickListener handler = this.handler;
        // The current text is read at click time and passed to the handler. Without a handler, the
        // click is ignored.
        String text = this.text;
        if (handler != null) {
            handler.onItemClick(view, text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }
}
