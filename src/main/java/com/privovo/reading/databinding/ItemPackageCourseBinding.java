/*
 * Holds a theme and a paid flag, draws them into the row, and sends row clicks to a listener.
 * setTheme and setPaid each raise bit 1 of dirtyFlags and request a rebind, but only setTheme
 * notifies property 7, and setListener touches no flag. executeBindings copies and clears the
 * flags under the object lock. It writes picture, name and price together, only when bit 1 was set
 * and a theme is present.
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

import com.privovo.reading.bean.Theme;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

/**
 * Row of item_package_course: a theme of the package (variable 7), its picture, name and price, or bought.
 */
public class ItemPackageCourseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView priceText;
    @Nullable
    private Theme theme;
    @Nullable
    private ItemClickListener listener;
    private boolean paid;
    /**
     * Starts with all bits set; the constructor's invalidateAll leaves only bit 1, the single bit
     * tested.
     */
    private long dirtyFlags = -1L;

    public ItemPackageCourseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 views are mapped: the root layout, the image and the two texts, at indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ItemPackageCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        // Set once, on the whole row layout, so a tap anywhere in the row counts as the item
        // click.
        this.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's current theme goes to the listener; with no listener the click is dropped.
                if (listener != null) {
                    listener.onItemClick(view, theme);
                }
            }
        });
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setTheme(@Nullable Theme theme) {
        this.theme = theme;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Read at click time, so a new listener needs no rebind.
     */
    public void setListener(@Nullable ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * paid has no variable id in setVariable, so it can only be set through this method.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        super.requestRebind();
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
        // Id 2 is the listener and 7 the theme. Any other id returns false so the caller knows the
        // layout lacks it, and a value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            this.setListener((ItemClickListener) variable);
            return true;
        }
        if (7 == variableId) {
            this.setTheme((Theme) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Theme theme = this.theme;
        // paid is read only here, so a setPaid call made before any theme is set changes nothing
        // on screen until a theme arrives.
        if ((dirtyFlags & 1L) != 0L && theme != null) {
            BindingUtils.loadImage(this.image, theme.getIllustrationPathSmall());
            TextViewBindingAdapter.setText(this.nameText, theme.getThemeName());
            // With paid false and a price of 99 the text is ￥99元; with paid true the price is
            // replaced by 已购买.
            TextViewBindingAdapter.setText(this.priceText, paid ? "已购买" : "￥" + theme.getPrice() + "元");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
