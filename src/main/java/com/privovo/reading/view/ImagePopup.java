/*
 * Centered popup holding one image that closes itself when the image is tapped.
 */
package com.privovo.reading.view;

import android.content.Context;
import android.view.View;

import com.privovo.reading.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Shows the sample certificate; a tap closes it.
 */
public class ImagePopup extends CenterPopupView {

    public ImagePopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_popup_image;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The picture comes from the layout; this class sets only the tap-to-close listener.
        findViewById(R.id.iv_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
