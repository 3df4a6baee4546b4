/*
 * Plain data holder for one invoice of a user, with creation time, id, total amount, status and
 * owner. Only getters and setters, no logic.
 */
package com.privovo.reading.bean;

import java.util.Date;

public class UserInvoice {

    // 创建时间
    private Date createTime;

    //id
    private String invoiceId;

    //该条发票下书目的总价
    private Integer invoiceMoney;

    /**
     * Boxed Integer with no codes defined here. It may be null, so comparing it with == to an int
     * can throw.
     */
    private Integer status;

    private String userId;

    /**
     * Returns the stored Date reference, so mutating it changes this invoice.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public Integer getInvoiceMoney() {
        return invoiceMoney;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceMoney(Integer invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
