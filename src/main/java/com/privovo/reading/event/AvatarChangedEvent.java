/*
 * Has no fields; its type alone is the message subscribers match on.
 */
package com.privovo.reading.event;

public class AvatarChangedEvent {

    public AvatarChangedEvent() {
    }
}
