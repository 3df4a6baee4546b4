/*
 * Pairs a list position with a UserField; the one-argument constructor leaves the field null, so
 * readers must check getUserField before using it.
 */
package com.privovo.reading.event;

import com.privovo.reading.bean.UserField;

public class UserFieldEntry {
    private int index;

    private UserField userField;

    public UserFieldEntry(int index) {
        this.index = index;
    }

    public UserFieldEntry(int index, UserField userField) {
        this.index = index;
        this.userField = userField;
    }

    public int getIndex() {
        return index;
    }

    public UserField getUserField() {
        return userField;
    }
}
