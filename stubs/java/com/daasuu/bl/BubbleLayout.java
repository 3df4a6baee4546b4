// Stand-in for the BubbleLayout library (BubbleLayout): only the members this app calls.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame drawn as a rounded speech bubble whose arrow points down from its bottom middle. */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowSize;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arrowSize = 8 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arrow always points down from the bottom middle, and the fill is always white. The
        // library reads the arrow direction, the arrow position and the colors from attributes.
        float bottom = getHeight() - arrowSize;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), bottom), arrowSize, arrowSize, Path.Direction.CW);
        path.moveTo(getWidth() / 2f - arrowSize, bottom);
        path.lineTo(getWidth() / 2f, getHeight());
        path.lineTo(getWidth() / 2f + arrowSize, bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
