/*
 * Pairs a chosen flag with a user coupon id, both set only in the constructor.
 */
package com.privovo.reading.event;

public class CouponChoiceEvent {
    private boolean chosen;
    private String userCouponId;

    public CouponChoiceEvent(boolean chosen, String userCouponId) {
        this.chosen = chosen;
        this.userCouponId = userCouponId;
    }
}
