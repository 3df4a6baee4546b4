/*
 * Result callback used by DataApiCallback; onSuccess receives status-200 data, which may be null.
 */
package com.privovo.reading.listener;

public interface DataListener<T> extends MessageListener {

    void onSuccess(T t);

    void onData(T t);

}
