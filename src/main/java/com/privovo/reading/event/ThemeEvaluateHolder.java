/*
 * Wraps one ThemeEvaluate, set only in the constructor and returned unchanged by its getter, which
 * may return null.
 */
package com.privovo.reading.event;

import com.privovo.reading.bean.ThemeEvaluate;

public class ThemeEvaluateHolder {
    private ThemeEvaluate themeEvaluate;

    public ThemeEvaluateHolder(ThemeEvaluate themeEvaluate) {
        this.themeEvaluate = themeEvaluate;
    }

    public ThemeEvaluate getThemeEvaluate() {
        return themeEvaluate;
    }
}
