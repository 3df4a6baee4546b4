/*
 * Posted by DataRequest.showMessage, carrying the page tag and the message it was given.
 */
package com.privovo.reading.event;

/**
 * The request for the page with this tag failed.
 */
public class ErrorEvent {
    private String tag;
    private String message;

    public ErrorEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
