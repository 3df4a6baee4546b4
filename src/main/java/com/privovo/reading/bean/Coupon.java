/*
 * Plain data holder for a coupon offer, with getters and setters and no logic. Unlike Certificate,
 * it does not implement Serializable, so it cannot go through Java serialization as is.
 */
package com.privovo.reading.bean;

import java.util.Date;

/**
 *  优惠券
 */
public class Coupon {

    /**
     * Both counts are boxed Integer and stay null until set. Arithmetic on the getters unboxes
     * them and throws NullPointerException when unset.
     */
    private Integer couponAmount;

    private String couponId;

    private Integer couponMoney;

    private String couponName;

    private Integer couponType;

    private Date createDate;

    /**
     * Boxed Boolean with three states: true, false or null. A direct if (getReceive()) throws
     * NullPointerException when the value was never set.
     */
    private Boolean receive;

    public Integer getCouponAmount() {
        return couponAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public Integer getCouponMoney() {
        return couponMoney;
    }

    public String getCouponName() {
        return couponName;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Boolean getReceive() {
        return receive;
    }

    public void setCouponAmount(Integer couponAmount) {
        this.couponAmount = couponAmount;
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

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setReceive(Boolean receive) {
        this.receive = receive;
    }

}
