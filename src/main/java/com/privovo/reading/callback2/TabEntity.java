package com.privovo.reading.callback2;

/**
 * Holds one tab's title and icon resource ids. The fields are public, so later writes change what
 * getTabTitle(), getTabSelectedIcon() and getTabUnselectedIcon() return.
 */
public class TabEntity implements com.flyco.tablayout.listener.CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
