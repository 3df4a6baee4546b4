/*
 * Wraps one Theme, set only in the constructor; a type distinct from ThemeHolder though it holds
 * the same data.
 */
package com.privovo.reading.event;

import com.privovo.reading.bean.Theme;

public class SelectedThemeHolder {
    private Theme theme;

    public SelectedThemeHolder(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }
}
