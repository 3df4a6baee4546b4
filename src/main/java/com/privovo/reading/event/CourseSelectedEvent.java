/*
 * Fieldless event; only its type tells subscribers what happened.
 */
package com.privovo.reading.event;

public class CourseSelectedEvent {
    public CourseSelectedEvent() {
    }
}
