/*
 * Four fixed, distinct codes; a new one needs a value that no other constant here uses.
 */
package com.privovo.reading.utils;

/**
 * Tells apart the results of requests that one screen makes.
 */
public class RequestCode {
    public static final int THEME_PACKAGE = 1;
    public static final int BUY_PACKAGE = 2;
    public static final int APPLY_CERTIFICATE = 3;
    public static final int DOWNLOAD_CERTIFICATE = 4;
}
