// Stand-in for the XPopup library: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {

        public Builder(Context context) {
        }

        /** Takes the popup as it is; show() puts it on screen. */
        public BasePopupView asCustom(BasePopupView popupView) {
            // This returns the popup untouched, whereas the library hands the builder's settings
            // to the popup.
            return popupView;
        }
    }
}
