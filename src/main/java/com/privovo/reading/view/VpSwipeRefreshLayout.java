/*
 * Swipe-to-refresh container for a horizontally paging child. It records where each gesture starts
 * and, once the finger has moved sideways further than vertically, stops intercepting until the
 * gesture ends, so the pager keeps the touch.
 */
package com.privovo.reading.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout holding a ViewPager: once a drag turns out to be sideways it leaves
 * the whole gesture to the children, so the pager can page without the refresh taking over.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Minimum travel in pixels before a move counts as a drag, taken from the system's scaled
     * touch slop.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean draggingSideways;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each gesture starts undecided.
                draggingSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingSideways) {
                    // Once a drag is sideways, the rest of the gesture stays with the children.
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Both conditions must hold: with a slop of 16, a move of 20px sideways and 5px
                // down counts as sideways, and 10px sideways does not yet.
                if (dx > touchSlop && dx > dy) {
                    draggingSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingSideways = false;
                break;
        }
        // Vertical or undecided moves fall through to the normal refresh handling.
        return super.onInterceptTouchEvent(ev);
    }
}
