/*
 * Immutable once built. money is an int, so amounts travel as whole numbers, and both values are
 * read through getters.
 */
package com.privovo.reading.event;

/**
 * type 0: money is a signed change for one record, 1: money is the new total.
 */
public class InvoiceMoneyEvent {
    private int type;
    private int money;

    public InvoiceMoneyEvent(int type, int money) {
        this.type = type;
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public int getMoney() {
        return money;
    }
}
