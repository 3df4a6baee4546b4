/*
 * Callbacks used by ApiCallback: onLoaded for non-null data, and onError for status 200 without
 * data.
 */
package com.privovo.reading.listener;

public interface LoadListener<T> extends MessageListener {

    void onLoaded(T t);

    void onError(String message);

}
