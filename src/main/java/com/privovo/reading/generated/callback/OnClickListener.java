/*
 * Same shape as CallbackClickListener. Its simple name matches View.OnClickListener, so the
 * interface it implements must be written qualified. Each click passes the fixed source id and the
 * view on.
 */
package com.privovo.reading.generated.callback;

import android.view.View;

/**
 * Forwards clicks to the listener together with the source id the binding gave it.
 */
public final class OnClickListener implements View.OnClickListener {

    public interface Listener {
        void onCallbackClick(int sourceId, View v);
    }

    final Listener listener;
    final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onCallbackClick(sourceId, view);
    }
}
