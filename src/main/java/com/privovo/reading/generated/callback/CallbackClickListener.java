/*
 * Adapts View.OnClickListener to a two-argument callback. One callback can then serve many views
 * and tell them apart by the source id fixed at construction; each click calls it once with that
 * id and the view.
 */
package com.privovo.reading.generated.callback;

import android.view.View;

/**
 * Forwards clicks to the callback together with the source id the binding gave it.
 */
public final class CallbackClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onCallbackClick(int sourceId, View v);
    }

    final ClickCallback callback;
    final int sourceId;

    public CallbackClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onCallbackClick(sourceId, view);
    }
}
