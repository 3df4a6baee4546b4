/*
 * Shows a Resource's name on a download row. setResource stores the resource, sets bit 0x2 in
 * mDirtyFlags and requests a rebind; executeBindings then writes the name into nameText.
 * invalidateAll uses bit 0x4, and executeBindings checks the 0x6 mask, so a full invalidation
 * rewrites the text even before any resource is set. The dirty bits are read and written only
 * under the binding's own lock. The listener is stored in the base class field, and no code here
 * reads it.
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

import com.privovo.reading.R;
import com.privovo.reading.bean.Resource;
import com.privovo.reading.listener.ItemClickListener;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

public class DownloadItemBinding extends DownloadItemBindingBase {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // btn_download has no binding tag, so mapBindings finds it by id and puts it in slot 2 of
        // the three-slot array. The private constructor passes that slot on as the progress
        // button.
        sViewsWithIds.put(R.id.btn_download, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;
    public DownloadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AnimDownloadProgressButton) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Queues the first pass, so executeBindings runs once even if setResource is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are dropped. This is harmless
                // because 0x4 alone passes the 0x6 test in executeBindings, which rewrites the
                // name.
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
        // Only stores the field: no dirty bit, no property notice and no rebind. executeBindings
        // here never reads the listener.
        this.listener = Listener;
    }
    public void setResource(@Nullable Resource Resource) {
        this.resource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 5 is the same id that setVariable routes to setResource. Registered property
        // callbacks hear about the change under that id.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setResource that lands during the
            // pass sets fresh bits and asks for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Resource resource = this.resource;

        String resourceResourceName = null;

        // With a null resource the name stays null, but nameText is still written, just with null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (resource != null) {
                    // read resource.resourceName
                    resourceResourceName = resource.getResourceName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, resourceResourceName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
