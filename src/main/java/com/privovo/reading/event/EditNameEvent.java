/*
 * Wraps one name string, fixed at construction and read through getName.
 */
package com.privovo.reading.event;

public class EditNameEvent {
    private String name;

    public EditNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
