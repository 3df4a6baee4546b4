/*
 * Wraps one int count, set only in the constructor.
 */
package com.privovo.reading.event;

public class CountHolder {
    private int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
