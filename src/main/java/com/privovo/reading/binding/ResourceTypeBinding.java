/*
 * Shows one of three sections for a Resource, chosen by its integer type. Type 1 shows typeText,
 * type 2 the cover layout with its picture and name, and type 3 the info layout. Any other value,
 * or a null type, hides all three. setResource stores the resource, sets bit 0x1 and requests a
 * rebind, while invalidateAll uses bit 0x2, and executeBindings acts when either is set. Each pass
 * writes the name into all three text views, whichever section is visible.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.bean.Resource;
import com.privovo.reading.utils.BindingUtils;

public class ResourceTypeBinding extends ResourceTypeBindingBase {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout coverLayout;
    @NonNull
    private final ImageView coverImage;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final LinearLayout infoLayout;
    @NonNull
    private final TextView infoText;
    // dirty flag
    private long mDirtyFlags = -1L;
    public ResourceTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots found by binding tag. Slot 1 is typeText, held by the base class, and the
        // other six are private views here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ResourceTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverLayout = (LinearLayout) bindings[2];
        this.coverLayout.setTag(null);
        this.coverImage = (ImageView) bindings[3];
        this.coverImage.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.infoLayout = (LinearLayout) bindings[5];
        this.infoLayout.setTag(null);
        this.infoText = (TextView) bindings[6];
        this.infoText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation in this class. The 0x3 mask in executeBindings
                // covers both it and the resource bit.
                mDirtyFlags = 0x2L;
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
            if (5 == variableId) {
                setResource((Resource) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setResource(@Nullable Resource Resource) {
        this.resource = Resource;
        synchronized(this) {
            // 0x1 is the only data bit, since this binding has no listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setResource that runs during
            // the pass schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int resourceVisibleGONE = 0;
        int resourceVisibleGONE1 = 0;
        String resourceResourcePic = null;
        String resourceResourceName = null;
        int resourceVisibleGONETypeText = 0;
        boolean resourceResourceTypeEquals3 = false;
        boolean resourceResourceTypeEquals1 = false;
        Integer resourceResourceType2 = null;
        Resource resource = this.resource;
        boolean resourceResourceTypeEquals2 = false;

        // A null resource leaves the type null. All three equals tests then stay false and every
        // section is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                if (resource != null) {
                    // read resource.resourcePic
                    resourceResourcePic = resource.getResourcePic();
                    // read resource.resourceName
                    resourceResourceName = resource.getResourceName();
                    // read resource.resourceType
                    resourceResourceType2 = resource.getResourceType();
                }

                // read resource.resourceType
                if ((resourceResourceType2) != (null)) {
                    // read (resource.resourceType) == (3)
                    resourceResourceTypeEquals3 = resourceResourceType2.equals(3);
                    // read (resource.resourceType) == (1)
                    resourceResourceTypeEquals1 = resourceResourceType2.equals(1);
                    // read (resource.resourceType) == (2)
                    resourceResourceTypeEquals2 = resourceResourceType2.equals(2);
                }
            // Each test records its outcome as a bit in the local copy only. mDirtyFlags is
            // already zero, so these bits schedule no further pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(resourceResourceTypeEquals3) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(resourceResourceTypeEquals1) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(resourceResourceTypeEquals2) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read (resource.resourceType) == (3) ? (View.VISIBLE) : (View.GONE)
                resourceVisibleGONE1 = ((resourceResourceTypeEquals3) ? (View.VISIBLE) : (View.GONE));
                // read (resource.resourceType) == (1) ? (View.VISIBLE) : (View.GONE)
                resourceVisibleGONETypeText = ((resourceResourceTypeEquals1) ? (View.VISIBLE) : (View.GONE));
                // read (resource.resourceType) == (2) ? (View.VISIBLE) : (View.GONE)
                resourceVisibleGONE = ((resourceResourceTypeEquals2) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Worked example: type 2 makes coverLayout VISIBLE and leaves infoLayout and typeText
            // GONE. Type 3 makes only infoLayout VISIBLE, and type 5 leaves all three GONE. The
            // equals calls box their int argument, so any Integer with the same value matches.
            this.coverLayout.setVisibility(resourceVisibleGONE);
            // The picture is loaded even when the cover layout is hidden.
            BindingUtils.loadImage(this.coverImage, resourceResourcePic);
            TextViewBindingAdapter.setText(this.nameText, resourceResourceName);
            this.infoLayout.setVisibility(resourceVisibleGONE1);
            TextViewBindingAdapter.setText(this.infoText, resourceResourceName);
            TextViewBindingAdapter.setText(this.typeText, resourceResourceName);
            this.typeText.setVisibility(resourceVisibleGONETypeText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a change to handle.
        return false;
    }
}
