// Stand-in for the XPopup library: only the members this app calls.
package com.lxj.xpopup.animator;

/** Popups here appear and go without animation. */
public abstract class PopupAnimator {
}
