/*
 * The two feedback paths used by both callback classes: a general message and a no-network
 * message.
 */
package com.privovo.reading.listener;

public interface MessageListener {
    void showMessage(String message);

    void showNetworkError(String message);
}
