/*
 * Wraps one string value, set only in the constructor.
 */
package com.privovo.reading.event;

public class ValueHolder {
    private String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
