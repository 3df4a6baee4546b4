/*
 * One payment record: id, start time, pay type, theme name and amount.
 */
package com.privovo.reading.bean;

import java.util.Date;

public class TransactionRecord {

    private String recordId;

    private Date beginTime;

    private String payType;

    private String themeName;

    /**
     * Boxed and may be null; the adapters that sum amounts count null as 0.
     */
    private Integer transactionAmount;

    public String getRecordId() {
        return recordId;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getThemeName() {
        return themeName;
    }

    public Integer getTransactionAmount() {
        return transactionAmount;
    }
}
