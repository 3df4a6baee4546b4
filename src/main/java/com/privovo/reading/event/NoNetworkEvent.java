/*
 * Posted by DataRequest.showNetworkError with the page tag and message, both fixed at
 * construction.
 */
package com.privovo.reading.event;

/**
 * The request for the page with this tag found no network.
 */
public class NoNetworkEvent {
    private String tag;
    private String message;

    public NoNetworkEvent(String tag, String message) {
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
