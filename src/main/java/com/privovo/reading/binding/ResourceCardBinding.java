/*
 * Binds a Resource onto a card with a picture, two texts and a tappable priceText. The setters
 * store the value, set a dirty bit (0x1 for the listener, 0x2 for the resource) and request a
 * rebind. executeBindings copies and clears the bits, reads the resource fields only when bit 0x2
 * or 0x4 is set, and writes the image and texts. The click listener goes on priceText during a
 * full invalidation, and a tap hands the current resource to the current listener.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Resource;
import com.privovo.reading.generated.callback.OnClickListener;
import com.privovo.reading.utils.BindingUtils;
import com.privovo.reading.listener.ItemClickListener;

public class ResourceCardBinding extends ResourceCardBindingBase implements OnClickListener.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_buy, 4);
        // tv_buy and view2 have no binding tags, so mapBindings finds them by id and puts them in
        // slots 4 and 5. The constructor passes those slots on as titleText and divider.
        sViewsWithIds.put(R.id.view2, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener buyClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;
    public ResourceCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ResourceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 3 becomes priceText and slot 2 becomes
        // typeText.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[5]
            );
        // Only the tagged views have their tag cleared here; titleText and divider are left as
        // they are.
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // listeners
        buyClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone passes both the 0x6 test and the 0x4
                // test, so one pass rewrites the texts and reattaches the buy listener.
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
            // Bit 0x1 is outside both masks, so a new listener alone writes nothing on the next
            // pass. Taps still see it because the callback reads the field.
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
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during the
            // pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickListener listener = this.listener;
        Resource resource = this.resource;

        String resourceResourcePic = null;
        String resourceResourceName = null;
        String resourceResourceLink = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null resource all three strings stay null. They are still written, and
                // loadImage gets a null picture.
                if (resource != null) {
                    // read resource.resourceLink
                    resourceResourceLink = resource.getResourceLink();
                    // read resource.resourcePic
                    resourceResourcePic = resource.getResourcePic();
                    // read resource.resourceName
                    resourceResourceName = resource.getResourceName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            BindingUtils.loadImage(this.image, resourceResourcePic);
            TextViewBindingAdapter.setText(this.priceText, resourceResourceLink);
            TextViewBindingAdapter.setText(this.typeText, resourceResourceName);
        }
        // Attached only during a full invalidation. The constructor's invalidateAll ensures at
        // least one such pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.priceText.setOnClickListener(buyClickListener);
        }
    }

    // callback impls
    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        ItemClickListener listener = this.listener;
        // Read at tap time, so the resource passed may be newer than the one last drawn.
        Resource resource = this.resource;

        // listener callback
        boolean listenerNotNull = false;
        ItemClickListener itemListener = null;
        boolean hasListener = (listener != null);
        if (hasListener) {
            itemListener = listener;

            // listener !=null
            listenerNotNull = (itemListener) != (null);
            // A null listener makes the tap a no-op.
            if (listenerNotNull) {
                itemListener.onItemClick(callbackArg_0, resource);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so there is never a field change to react to.
        return false;
    }
}
