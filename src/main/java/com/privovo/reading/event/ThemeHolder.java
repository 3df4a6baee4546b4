/*
 * Wraps one Theme, set only in the constructor and returned unchanged.
 */
package com.privovo.reading.event;

import com.privovo.reading.bean.Theme;

public class ThemeHolder {
    private Theme theme;

    public ThemeHolder(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }
}
