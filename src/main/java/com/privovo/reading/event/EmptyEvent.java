/*
 * Posted by DataRequest.onError with the page tag and the error message; both stay fixed once
 * built.
 */
package com.privovo.reading.event;

/**
 * The request for the page with this tag came back without data.
 */
public class EmptyEvent {
    private String tag;
    private String message;

    public EmptyEvent(String tag, String message) {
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
