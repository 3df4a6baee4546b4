// Stand-in for the XPopup library: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Shows the layout of getImplLayoutId in the middle of the window.
 */
public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    @Override
    void addContent() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        // Touches on the content stay there instead of dismissing the popup.
        content.setClickable(true);
        addView(content, new LayoutParams(content.getLayoutParams().width, content.getLayoutParams().height, Gravity.CENTER));
    }
}
