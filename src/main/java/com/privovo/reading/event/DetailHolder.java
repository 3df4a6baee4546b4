/*
 * Wraps one detail string, set only in the constructor.
 */
package com.privovo.reading.event;

public class DetailHolder {
    private String detail;

    public DetailHolder(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
