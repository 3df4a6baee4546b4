/*
 * Two strings of a theme's work, initial and reviewed, read-only once received.
 */
package com.privovo.reading.bean;

public class ThemeWork {

    private String initialWork;

    private String workReview;

    public String getInitialWork() {
        return initialWork;
    }

    public String getWorkReview() {
        return workReview;
    }
}
