/*
 * Serializable holder for one purchase record of a user: illustration paths, price, type, date, id
 * and name. Only getters and setters, with no checks between fields. The type field is meant to
 * take one of the two int constants, though setType accepts any Integer.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 用戶的购买信息
 */
public class UserRecord implements Serializable {

    /**
     * Fixed version id of 1. Older serialized records still load after compatible field additions,
     * with new fields set to null.
     */
    public static final long serialVersionUID = 1L;

    /**
     * TYPE_COURSE (0) and TYPE_PACKAGE_COURSE (1) are the intended values of type. Because type is
     * a boxed Integer, getType() == TYPE_COURSE unboxes it and throws NullPointerException when
     * type is null.
     */
    public static final int TYPE_COURSE = 0;

    public static final int TYPE_PACKAGE_COURSE = 1;


    private String illustrationPathBig;

    private String illustrationPathMobile;

    private String illustrationPathSmall;

    /**
     * Boxed Integer, null until set. Summing prices across records unboxes each one, so a single
     * unset price throws.
     */
    private Integer price;

    private Integer type;

    private Date userRecordDate;

    private String userRecordId;

    private String userRecordName;

    public String getIllustrationPathBig() {
        return illustrationPathBig;
    }

    public String getIllustrationPathMobile() {
        return illustrationPathMobile;
    }

    public String getIllustrationPathSmall() {
        return illustrationPathSmall;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Returns the stored Date itself, so callers that mutate it change this record's date.
     */
    public Date getUserRecordDate() {
        return userRecordDate;
    }

    public String getUserRecordId() {
        return userRecordId;
    }

    public String getUserRecordName() {
        return userRecordName;
    }

    public void setIllustrationPathBig(String illustrationPathBig) {
        this.illustrationPathBig = illustrationPathBig;
    }

    public void setIllustrationPathMobile(String illustrationPathMobile) {
        this.illustrationPathMobile = illustrationPathMobile;
    }

    public void setIllustrationPathSmall(String illustrationPathSmall) {
        this.illustrationPathSmall = illustrationPathSmall;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserRecordDate(Date userRecordDate) {
        this.userRecordDate = userRecordDate;
    }

    public void setUserRecordId(String userRecordId) {
        this.userRecordId = userRecordId;
    }

    public void setUserRecordName(String userRecordName) {
        this.userRecordName = userRecordName;
    }

}
