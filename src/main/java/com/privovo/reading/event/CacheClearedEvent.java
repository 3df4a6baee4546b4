/*
 * Holds no data; the event's class by itself is the signal.
 */
package com.privovo.reading.event;

public class CacheClearedEvent {
    public CacheClearedEvent() {
    }
}
