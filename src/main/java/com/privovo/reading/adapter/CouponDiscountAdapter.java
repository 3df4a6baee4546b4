/*
 * Lists the user's coupons as plain rows, binding nothing beyond what the base adapter binds.
 */
package com.privovo.reading.adapter;

import com.privovo.reading.bean.UserCoupon;

/**
 * The user's coupons; the item layout's binding shows discount, name, state and date itself.
 */
public class CouponDiscountAdapter extends ListAdapter<UserCoupon> {

    public CouponDiscountAdapter(int viewType, int variableId) {
        super(viewType, variableId);
    }
}
