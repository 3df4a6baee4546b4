// Stand-in for FlycoTabLayout (OnTabSelectListener): only the members this app calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** Another tab was clicked and is now the current one. */
    void onTabSelect(int position);

    /** The current tab was clicked again. */
    void onTabReselect(int position);
}
