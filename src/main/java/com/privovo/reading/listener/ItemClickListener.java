/*
 * Item click callback that passes the clicked view and an untyped item object.
 */
package com.privovo.reading.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view,Object t);

}
