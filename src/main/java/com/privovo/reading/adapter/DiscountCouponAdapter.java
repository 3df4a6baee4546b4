/*
 * Tracks one checked coupon by its user coupon id and redraws every row when it changes, so both
 * the old and the new row update. getSelectedCouponId reports the choice back to the caller.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.privovo.reading.bean.UserCoupon;
import com.privovo.reading.databinding.ItemPopupCouponDiscountBinding;
import com.privovo.reading.listener.ItemClickListener;

/**
 * Coupons to buy a course with, at most one checked. A tap checks a row, or unchecks it when it
 * was the checked one.
 */
public class DiscountCouponAdapter extends ListAdapter<UserCoupon> {

    private String selectedCouponId;

    /**
     * selectedCouponId: the user coupon id checked at first, empty for none.
     */
    public DiscountCouponAdapter(int viewType, int variableId, String selectedCouponId) {
        super(viewType, variableId);
        this.selectedCouponId = selectedCouponId;
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object t) {
                String id = ((UserCoupon) t).getUserCouponId();
                // With "c1" checked, tapping c1 leaves none checked and tapping c2 gives "c2";
                // either way the previous choice is dropped.
                DiscountCouponAdapter.this.selectedCouponId = id.equals(DiscountCouponAdapter.this.selectedCouponId) ? "" : id;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    protected void bindItem(ViewDataBinding viewBinding, UserCoupon item) {
        ((ItemPopupCouponDiscountBinding) viewBinding).setChecked(item.getUserCouponId().equals(selectedCouponId));
    }

    public String getSelectedCouponId() {
        return selectedCouponId;
    }
}
