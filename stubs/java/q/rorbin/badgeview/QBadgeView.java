// Stand-in for the BadgeView library (QBadgeView): only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Draws a number in a red circle over the view it is bound to, placed by its gravity. The number
 * is kept; 0 hides the badge.
 */
public class QBadgeView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable badge = new BadgeDrawable();
    private View target;
    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float gravityOffset;

    public QBadgeView(Context context) {
        super(context);
        circlePaint.setColor(Color.rgb(0xE8, 0x3B, 0x3B));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11, true));
    }

    /**
     * Unlike the library, which wraps the target in a container view and places this badge view
     * beside it, this draws through the target's own overlay and never adds this view to any
     * layout.
     */
    public QBadgeView bindTarget(View targetView) {
        if (target != null) {
            target.getOverlay().remove(badge);
        }
        target = targetView;
        target.getOverlay().add(badge);
        refresh();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        refresh();
        return this;
    }

    public QBadgeView setGravityOffset(float offset, boolean isDpValue) {
        gravityOffset = dp(offset, isDpValue);
        refresh();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        refresh();
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        refresh();
        return this;
    }

    private float dp(float value, boolean isDpValue) {
        return isDpValue ? value * getResources().getDisplayMetrics().density : value;
    }

    private void refresh() {
        if (target != null) {
            badge.setBounds(0, 0, target.getWidth(), target.getHeight());
            target.invalidate();
        }
    }

    private class BadgeDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            if (badgeNumber == 0 || target == null) {
                return;
            }
            // A negative number is drawn here as its digits, while the library shows a plain dot
            // for it.
            String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
            float radius = Math.max(textPaint.getTextSize(), textPaint.measureText(text)) * 0.75f;
            int width = target.getWidth();
            int height = target.getHeight();
            int horizontal = Gravity.getAbsoluteGravity(badgeGravity, target.getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
            float cx = horizontal == Gravity.LEFT ? radius + gravityOffset
                    : horizontal == Gravity.RIGHT ? width - radius - gravityOffset : width / 2f;
            float cy = vertical == Gravity.TOP ? radius + gravityOffset
                    : vertical == Gravity.BOTTOM ? height - radius - gravityOffset : height / 2f;
            canvas.drawCircle(cx, cy, radius, circlePaint);
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            canvas.drawText(text, cx, cy + bounds.height() / 2f, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
