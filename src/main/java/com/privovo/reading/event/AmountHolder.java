/*
 * Wraps one boxed Double amount, set only in the constructor; it may be null.
 */
package com.privovo.reading.event;

public class AmountHolder {
    private Double amount;

    public AmountHolder(Double amount) {
        this.amount = amount;
    }

    public Double getAmount() {
        return amount;
    }
}
