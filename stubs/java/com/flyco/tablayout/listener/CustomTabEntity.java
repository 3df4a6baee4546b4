// Stand-in for FlycoTabLayout: only the members this app calls.
package com.flyco.tablayout.listener;

/**
 * One tab of a tab layout: its title and the icons for the selected and unselected state.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
