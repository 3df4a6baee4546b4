// Stand-in for the SimpleRatingBar library (ScaleRatingBar): only the members this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars. The rating is set and read in whole or half steps; touching a star sets
 * the rating up to it while the bar is enabled and scrollable/clickable.
 */
public class ScaleRatingBar extends LinearLayout {

    /**
     * The star count is fixed at five in this stub; the library takes it from setNumStars or a
     * layout attribute.
     */
    private static final int NUM_STARS = 5;

    private float rating;
    private boolean scrollable = true;
    private boolean clearRatingEnabled = true;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(18);
            star.setGravity(Gravity.CENTER);
            addView(star);
        }
        showRating();
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        showRating();
    }

    public float getRating() {
        return rating;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setClearRatingEnabled(boolean clearRatingEnabled) {
        this.clearRatingEnabled = clearRatingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && scrollable)) {
            float touched = (float) Math.ceil(event.getX() * NUM_STARS / getWidth());
            touched = Math.max(1, Math.min(NUM_STARS, touched));
            if (action == MotionEvent.ACTION_DOWN && touched == rating && clearRatingEnabled) {
                touched = 0;
            }
            setRating(touched);
        }
        return true;
    }

    private void showRating() {
        // Half ratings show as whole stars in this stub: a rating of 2.5 rounds to 3 lit stars,
        // where the library draws a partly filled star.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < Math.round(rating)
                    ? Color.rgb(0xFF, 0xA0, 0x00) : Color.rgb(0xCC, 0xCC, 0xCC));
        }
    }
}
