/*
 * DataRequest posts status 1 in execute and status 2 from each of its four outcome callbacks,
 * always before that outcome's own event.
 */
package com.privovo.reading.event;

/**
 * status 1: a request for the page with this tag started, 2: it ended.
 */
public class LoadingDialogEvent {
    private String tag;
    private int status;

    public LoadingDialogEvent(String tag, int status) {
        this.tag = tag;
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }
}
