/*
 * Binds one coupon row to a UserCoupon supplied by setCoupon or by variable id 7. The setter sets
 * the single dirty bit, notifies property 7 and requests a rebind. executeBindings then writes the
 * discount with a coupon suffix, the coupon name, and a used or unused label followed by the
 * formatted creation date. Nothing is written while the coupon is null.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.bean.UserCoupon;
import com.privovo.reading.utils.BindingUtils;

/**
 * Row of item_coupon_discount: one of the user's coupons (variable 7), its discount, name, state and date.
 */
public class ItemCouponDiscountBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No ids are registered; the four slots are the root and the three tagged views.
     */
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView discountText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView stateText;
    @Nullable
    private UserCoupon coupon;
    private long dirtyFlags = -1L;

    public ItemCouponDiscountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the discount, name and state texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ItemCouponDiscountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.discountText = (TextView) bindings[1];
        this.discountText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.stateText = (TextView) bindings[3];
        this.stateText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setCoupon(@Nullable UserCoupon coupon) {
        this.coupon = coupon;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Property 7 matches the id setVariable accepts for the coupon.
        this.notifyPropertyChanged(7);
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
        // Any other id returns false.
        if (7 == variableId) {
            this.setCoupon((UserCoupon) variable);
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
        UserCoupon coupon = this.coupon;
        // A null coupon leaves all three texts as they were.
        if ((dirtyFlags & 1L) != 0L && coupon != null) {
            // The discount value goes in its own string form before the coupon suffix.
            TextViewBindingAdapter.setText(this.discountText, coupon.getCouponMoney() + "折券");
            TextViewBindingAdapter.setText(this.nameText, coupon.getCouponName());
            // Integer.equals compares by value and returns false for null, so a coupon with no
            // status reads as unused; only a status equal to status_used reads as used.
            String state = Integer.valueOf(UserCoupon.status_used).equals(coupon.getCouponStatus()) ? "已使用  " : "未使用  ";
            // The label and the date share one view, and the label already carries the spaces
            // between them.
            TextViewBindingAdapter.setText(this.stateText, state + BindingUtils.formatDate(coupon.getCreateDate()));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
