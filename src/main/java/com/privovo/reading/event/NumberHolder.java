/*
 * Wraps one int number, set only in the constructor.
 */
package com.privovo.reading.event;

public class NumberHolder {
    private int number;

    public NumberHolder(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
