/*
 * Immutable once constructed, with getters only. classHour is a double, so fractional hours pass
 * through unchanged.
 */
package com.privovo.reading.event;

/**
 * type 0: classHour is a signed change for one course, 1: classHour is the new total.
 */
public class ClassHourEvent {
    private int type;
    private double classHour;

    public ClassHourEvent(int type, double classHour) {
        this.type = type;
        this.classHour = classHour;
    }

    public int getType() {
        return type;
    }

    public double getClassHour() {
        return classHour;
    }
}
