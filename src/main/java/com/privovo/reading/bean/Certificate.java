/*
 * Serializable data holder for a certificate record, made of private fields with plain getters and
 * setters and no validation or logic. Because it is Serializable, an instance can be passed whole
 * where Java serialization is used, such as an Android Intent extra.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.Date;

public class Certificate implements Serializable {

    /**
     * The version id is fixed at 1. Serialized forms from before a compatible field addition still
     * load, and the new field reads as null.
     */
    public static final long serialVersionUID = 1L;

    private String certificateId;

    private String certificateNum;

    private String certificatePath;

    /**
     * Boxed Double, null until set. Unboxing it into a double without a null check throws
     * NullPointerException.
     */
    private Double classHour;

    private Date createTime;

    private String themeIds;

    private String userId;

    public String getCertificateId() {
        return certificateId;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public String getCertificatePath() {
        return certificatePath;
    }

    public Double getClassHour() {
        return classHour;
    }

    /**
     * Returns the stored Date itself, so mutating the returned object changes this certificate.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getThemeIds() {
        return themeIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public void setCertificatePath(String certificatePath) {
        this.certificatePath = certificatePath;
    }

    public void setClassHour(Double classHour) {
        this.classHour = classHour;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setThemeIds(String themeIds) {
        this.themeIds = themeIds;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
