/*
 * Plain data holder for a coupon held by a user, with its type, status, amount and owner. It also
 * defines int constants for the coupon type and the coupon status. The setters do not restrict
 * values to these constants, so any integer, or null, can be stored.
 */
package com.privovo.reading.bean;

import java.util.Date;

public class UserCoupon {

    /**
     * Values meant for couponType. There are two types, numbered 1 and 2.
     */
    public static final int TYPE_DISCOUNT = 1;
    public static final int TYPE_USER_INFO = 2;

    /**
     * Values meant for couponStatus, running 0, 1, 2 from unreceived to used. Comparing
     * getCouponStatus() == status_used unboxes the Integer and throws NullPointerException when
     * the status is unset.
     */
    public static final int status_unreceived = 0;
    public static final int status_received = 1;
    public static final int status_used = 2;


    /**
     * This id is kept separate from userCouponId. Several user coupons can share one couponId,
     * while userCouponId identifies this user's copy.
     */
    private String couponId;

    private Integer couponMoney;

    private String couponName;

    private String couponNumber;

    /**
     * Boxed Integer, null until set, and not checked against the status constants above.
     */
    private Integer couponStatus;

    /**
     * Boxed Integer, null until set, and not checked against TYPE_DISCOUNT or TYPE_USER_INFO.
     */
    private Integer couponType;

    private Date createDate;

    private String userCouponId;

    private String userId;

    private String userName;

    public String getCouponId() {
        return couponId;
    }

    public Integer getCouponMoney() {
        return couponMoney;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public Integer getCouponStatus() {
        return couponStatus;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponMoney(Integer couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public void setCouponStatus(Integer couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
