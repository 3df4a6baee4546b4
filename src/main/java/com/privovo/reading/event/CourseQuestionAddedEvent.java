/*
 * Carries nothing; subscribers react to the event type alone.
 */
package com.privovo.reading.event;

public class CourseQuestionAddedEvent {
    public CourseQuestionAddedEvent() {
    }
}
