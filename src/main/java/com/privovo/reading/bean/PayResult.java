/*
 * Copies the payment SDK's result map into three strings for easier reading.
 */
package com.privovo.reading.bean;

import java.util.Map;

/**
 * The payment SDK's result map, read under its three keys.
 */
public class PayResult {

    private String resultStatus;

    private String result;

    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            // A null map leaves all three fields null, and a missing key leaves its own field
            // null.
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
