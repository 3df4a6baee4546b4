/*
 * Serializable data holder for one remittance upload, with private fields and plain getters and
 * setters. Nothing here checks or links the values; each setter simply overwrites its field.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.Date;

public class RemittanceInfo implements Serializable {

    /**
     * Fixed version id of 1. Older serialized forms still load after compatible field additions,
     * and new fields come back null.
     */
    public static final long serialVersionUID = 1L;

    private String photoPath;

    private String remittanceId;

    private String remittanceName;

    /**
     * Boxed Integer with no status codes defined in this class. It may be null, and comparing it
     * with == against an int unboxes it and throws.
     */
    private Integer status;

    private String tel;

    private Date uploadTime;

    private String userId;

    public String getPhotoPath() {
        return photoPath;
    }

    public String getRemittanceId() {
        return remittanceId;
    }

    public String getRemittanceName() {
        return remittanceName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Hands out the stored Date reference, so callers that mutate it change this record.
     */
    public Date getUploadTime() {
        return uploadTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setRemittanceId(String remittanceId) {
        this.remittanceId = remittanceId;
    }

    public void setRemittanceName(String remittanceName) {
        this.remittanceName = remittanceName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
