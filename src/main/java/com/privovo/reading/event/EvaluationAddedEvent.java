/*
 * Has no fields, so the event's type is all it conveys.
 */
package com.privovo.reading.event;

public class EvaluationAddedEvent {
    public EvaluationAddedEvent() {
    }
}
