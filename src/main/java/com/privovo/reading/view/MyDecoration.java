/*
 * Divider decoration for a RecyclerView whose line is a drawable resource.
 */
package com.privovo.reading.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A divider between list items, drawn with the given drawable.
 */
public class MyDecoration extends DividerItemDecoration {

    public MyDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation);
        // Replaces the default divider drawable; orientation picks horizontal or vertical lines as
        // in DividerItemDecoration.
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
