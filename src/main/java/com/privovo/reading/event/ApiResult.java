/*
 * Immutable once built, and created by DataRequest.onLoaded. data is typed Object, so its real
 * type follows from the call DataRequest ran.
 */
package com.privovo.reading.event;

/**
 * The data a request got for the page with this tag; requestCode tells the page's requests apart.
 */
public class ApiResult {
    private String tag;
    private int requestCode;
    private Object data;

    public ApiResult(String tag, int requestCode, Object data) {
        this.tag = tag;
        this.requestCode = requestCode;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Object getData() {
        return data;
    }
}
