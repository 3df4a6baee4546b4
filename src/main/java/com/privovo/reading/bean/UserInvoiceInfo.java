/*
 * Serializable holder for invoice request details: contact fields, title, amount, record ids and
 * user type. It defines the allowed user-type codes as string constants. The setters store any
 * string, so userType and userTypeName can disagree, and nothing keeps them in step.
 */
package com.privovo.reading.bean;

import java.io.Serializable;

public class UserInvoiceInfo implements Serializable {

    /**
     * Fixed version id of 1. Serialized forms from before compatible field additions still load.
     */
    public static final long serialVersionUID = 1L;

    /**
     * The codes are two-digit strings, "01" to "04". Compare them with equals, since == on Strings
     * checks identity and can fail for equal text read from elsewhere.
     */
    public static final String USER_TYPE_ENTERPRISE = "01";
    public static final String USER_TYPE_INSTITUTION = "02";
    public static final String USER_TYPE_PERSONAL = "03";
    public static final String USER_TYPE_OTHER = "04";


    private String email;

    private String invoiceTitle;

    /**
     * Primitive int, unlike the boxed amounts in the other beans. It defaults to 0 rather than
     * null, so an unset amount cannot be told apart from a real 0.
     */
    private int money;

    private String recordIds;

    private String tel;

    private String textno;

    private String userId;

    /**
     * Expected to hold one of the USER_TYPE_ constants, though setUserType does not enforce this.
     */
    private String userType;

    /**
     * Stored on its own. Changing userType does not update this name.
     */
    private String userTypeName;

    public String getEmail() {
        return email;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public int getMoney() {
        return money;
    }

    public String getRecordIds() {
        return recordIds;
    }

    public String getTel() {
        return tel;
    }

    public String getTextno() {
        return textno;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRecordIds(String recordIds) {
        this.recordIds = recordIds;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTextno(String textno) {
        this.textno = textno;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

}
