/*
 * Carries no data; subscribers match on this type alone.
 */
package com.privovo.reading.event;

public class FinishEvent {

    public FinishEvent() {
    }
}
