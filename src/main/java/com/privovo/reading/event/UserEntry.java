/*
 * Pairs a list position with a User, both set only in the constructor; the user is null if null
 * was passed.
 */
package com.privovo.reading.event;

import com.privovo.reading.bean.User;

public class UserEntry {
    private int index;
    private User user;

    public UserEntry(int index, User user) {
        this.index = index;
        this.user = user;
    }

    public int getIndex() {
        return index;
    }

    public User getUser() {
        return user;
    }
}
