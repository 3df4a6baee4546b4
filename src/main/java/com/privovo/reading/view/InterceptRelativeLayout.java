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
        // The detector sees every event first, and when it consumes one the children never receive
        // it. Events it declines go on to the normal dispatch.
        return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }
}
