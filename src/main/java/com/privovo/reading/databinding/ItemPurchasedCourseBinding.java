/*
 * Holds one purchase record, writes its picture, name and a date line, and sends row clicks to a
 * listener. setUserRecord raises bit 1 of dirtyFlags, notifies property 21 and requests a rebind,
 * while setListener touches no flag. executeBindings copies and clears the flags under the object
 * lock and writes the three views only when bit 1 was set and a record is present. With no record,
 * the views keep what they last showed.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.bean.UserRecord;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

/**
 * Row of item_purchased_course: a bought theme or package (variable 21), its picture, name and date.
 */
public class ItemPurchasedCourseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView dateText;
    @Nullable
    private UserRecord userRecord;
    @Nullable
    private ItemClickListener listener;
    /**
     * Starts with all bits set; the constructor's invalidateAll leaves only bit 1, which is the
     * one executeBindings tests.
     */
    private long dirtyFlags = -1L;

    public ItemPurchasedCourseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 views are mapped: the root layout, the image and two texts, at indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ItemPurchasedCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        // Set once, on the whole row layout, so a tap anywhere in the row reaches the listener.
        this.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's current userRecord goes to the listener; with no listener the click is dropped.
                if (listener != null) {
                    listener.onItemClick(view, userRecord);
                }
            }
        });
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setUserRecord(@Nullable UserRecord userRecord) {
        this.userRecord = userRecord;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Read at click time, so a new listener needs no rebind.
     */
    public void setListener(@Nullable ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
        // Id 2 is the listener and 21 the record. Other ids return false, and a value of the wrong
        // type throws ClassCastException.
        if (2 == variableId) {
            this.setListener((ItemClickListener) variable);
            return true;
        }
        if (21 == variableId) {
            this.setUserRecord((UserRecord) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared inside the lock, so a setUserRecord that runs during the
            // writes below raises bit 1 again and is not lost.
            this.dirtyFlags = 0L;
        }
        UserRecord userRecord = this.userRecord;
        if ((dirtyFlags & 1L) != 0L && userRecord != null) {
            BindingUtils.loadImage(this.image, userRecord.getIllustrationPathSmall());
            TextViewBindingAdapter.setText(this.nameText, userRecord.getUserRecordName());
            // A package is marked as such before the date it was bought on.
            String kind = Integer.valueOf(UserRecord.TYPE_PACKAGE_COURSE).equals(userRecord.getType()) ? "课程套餐  " : "";
            // Integer.valueOf(...).equals treats a null type as not a package, so such a record
            // shows the formatted date alone. A package shows its label and two spaces first.
            TextViewBindingAdapter.setText(this.dateText, kind + BindingUtils.formatDate(userRecord.getUserRecordDate()));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
