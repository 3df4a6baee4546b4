package com.privovo.reading.callback2;

/**
 * Holds one tab's title and icon resource ids. The fields are public, so later writes change what
 * a(), b() and c() return.
 */
public class TabEntity implements com.flyco.tablayout.a.a {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String a() {
        return title;
    }

    @Override
    public int b() {
        return selectedIcon;
    }

    @Override
    public int c() {
        return unselectedIcon;
    }
}
