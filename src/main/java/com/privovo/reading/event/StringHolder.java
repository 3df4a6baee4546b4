/*
 * Wraps one string value, set only in the constructor.
 */
package com.privovo.reading.event;

public class StringHolder {
    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
