/*
 * Carries one coupon id, set in the constructor and read through getCouponId.
 */
package com.privovo.reading.event;

public class CouponIdEvent {
    private String couponId;

    public CouponIdEvent(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponId() {
        return couponId;
    }
}
