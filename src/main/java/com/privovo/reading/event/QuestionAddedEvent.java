/*
 * Fieldless; the class alone is the signal to subscribers.
 */
package com.privovo.reading.event;

public class QuestionAddedEvent {
    public QuestionAddedEvent() {
    }
}
