// Stand-in for the ProgressRoundButton library (AnimDownloadProgressButton): only the members this app calls.
package com.xiaochen.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A button that shows a text and, while its state is downloading (1), how much of the maximum
 * progress is done as a filled part of its background and a percentage.
 */
public class AnimDownloadProgressButton extends TextView {

    private static final int DOWNLOADING = 1;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state;
    private int maxProgress = 100;
    private float progress;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        backgroundPaint.setColor(Color.rgb(0x3F, 0x8C, 0xE0));
        progressPaint.setColor(Color.rgb(0x1F, 0x5C, 0xA0));
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /** The size is in pixels. */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        if (state != DOWNLOADING) {
            progress = 0;
        }
        invalidate();
    }

    public void setProgressText(String text, float progress) {
        // The bar jumps straight to the new progress in this stub; the library animates it toward
        // the new value.
        this.progress = progress;
        setText(text + (int) (progress * 100 / maxProgress) + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        if (state == DOWNLOADING && maxProgress > 0) {
            canvas.drawRect(0, 0, getWidth() * Math.min(1f, progress / maxProgress), getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
