/*
 * Shows a resource's name in a single TextView and reports taps on it. setResource and setListener
 * set bits 0x2 and 0x1 and request a rebind. executeBindings writes the name when bit 0x2 or 0x4
 * is set, and during a full invalidation attaches the click listener to nameText. A tap reads the
 * current listener and resource and passes the resource to onItemClick.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.bean.Resource;
import com.privovo.reading.generated.callback.OnClickListener;
import com.privovo.reading.listener.ItemClickListener;

public class ResourceNameBinding extends ResourceNameBindingBase implements OnClickListener.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // dirty flag
    private long mDirtyFlags = -1L;
    public ResourceNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root and the name text, both found by binding tag because no id map is
        // given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ResourceNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes no views, so this class keeps both views in its own private fields.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which both checks in executeBindings
                // include. One pass therefore rewrites the name and reattaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setListener((ItemClickListener) variable);
            }
            else if (5 == variableId) {
                setResource((Resource) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setListener(@Nullable ItemClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x1 is outside both masks, so the pass it triggers writes nothing. The new
            // listener takes effect because the callback reads the field at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setResource(@Nullable Resource Resource) {
        this.resource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a concurrent setter triggers a fresh
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickListener listener = this.listener;
        Resource resource = this.resource;

        String resourceResourceName = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null resource the name stays null and is still written to nameText.
                if (resource != null) {
                    // read resource.resourceName
                    resourceResourceName = resource.getResourceName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, resourceResourceName);
        }
        // Attached only during a full invalidation, which the constructor guarantees once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.nameText.setOnClickListener(clickListener);
        }
    }

    // callback impls
    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        ItemClickListener listener = this.listener;
        // Read at tap time, so the resource passed may be newer than the one shown.
        Resource resource = this.resource;

        // listener callback
        boolean listenerNotNull = false;
        ItemClickListener itemListener = null;
        boolean hasListener = (listener != null);
        if (hasListener) {
            itemListener = listener;

            // listener !=null
            listenerNotNull = (itemListener) != (null);
            // With no listener set, the tap does nothing.
            if (listenerNotNull) {
                itemListener.onItemClick(callbackArg_0, resource);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
