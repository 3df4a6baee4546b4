/*
 * Holds a key and a value string set in the constructor; only the value has a getter.
 */
package com.privovo.reading.event;

public class PairHolder {
    private String key;
    private String value;

    public PairHolder(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
