package com.privovo.reading.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout {

    private GestureDetector gestureDetector;

    public InterceptRelativeLayout(Context context) {
        super(context);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no detector set, this layout dispatches like a plain RelativeLayout.
        if (gestureDetector == null) {
            return super.dispatchTouchEvent(ev);
        }
        // The detector sees every event first, and when it consumes one the children get a cancel
        // in its place, so a child that had the down is not left pressed mid-gesture. Events it
        // declines go on to the normal dispatch.
        if (gestureDetector.onTouchEvent(ev)) {
            int action = ev.getAction();
            ev.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(ev);
            ev.setAction(action);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
