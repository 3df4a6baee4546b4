package com.privovo.reading.callback;

import android.view.View;

/**
 * Forwards clicks to the callback together with the stored position.
 */
public final class ItemClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onItemClick(int p, View v);
    }

    final ClickCallback callback;
    final int position;

    public ItemClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
