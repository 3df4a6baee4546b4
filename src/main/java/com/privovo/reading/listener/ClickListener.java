/*
 * Single-method click callback that the presenters pass to layouts as a binding variable.
 */
package com.privovo.reading.listener;

import android.view.View;

public interface ClickListener {
    void onClick(View view);
}
