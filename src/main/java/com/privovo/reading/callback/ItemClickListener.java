/*
 * Turns a view click into a callback call that also carries a fixed integer source id, so one
 * callback can serve many views and tell them apart by that id.
 */
package com.privovo.reading.callback;

import android.view.View;

/**
 * Forwards clicks to the callback together with the source id the binding gave it.
 */
public final class ItemClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onItemClick(int sourceId, View v);
    }

    final ClickCallback callback;
    final int sourceId;

    public ItemClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(sourceId, view);
    }
}
