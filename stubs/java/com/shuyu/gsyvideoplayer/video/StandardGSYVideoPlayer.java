// Stand-in for GSYVideoPlayer (StandardGSYVideoPlayer): a plain stand-in with only the members
// this app calls. It shows a dark placeholder with a title, a back button, a start button, a
// full screen button and, in full screen, a lock button.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    private final TextView mTitleTextView;
    private final ImageView mBackButton;
    private final ImageView mStartButton;
    private final ImageView mLockScreen;
    private boolean mNeedLockFull;
    private boolean mLockCurScreen;
    private LockClickListener mLockClickListener;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
        int size = (int) (40 * getResources().getDisplayMetrics().density);

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setVisibility(GONE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP);
        titleParams.leftMargin = size;
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitleTextView, titleParams);

        mBackButton = icon(new float[]{16, 5, 7, 12, 16, 19});
        mBackButton.setVisibility(GONE);
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));

        mStartButton = icon(null);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        addView(mStartButton, new LayoutParams(size, size, Gravity.CENTER));

        mFullscreenButton.setImageDrawable(shape(Color.WHITE, new float[]{6, 6, 18, 6, 18, 18, 6, 18}));
        mFullscreenButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

        mLockScreen = icon(new float[]{7, 10, 17, 10, 17, 19, 7, 19});
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                mLockScreen.setImageDrawable(shape(mLockCurScreen ? Color.rgb(0xFF, 0xA0, 0x00) : Color.WHITE,
                        new float[]{7, 10, 17, 10, 17, 19, 7, 19}));
                int controls = mLockCurScreen ? GONE : VISIBLE;
                mStartButton.setVisibility(controls);
                mFullscreenButton.setVisibility(controls);
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            }
        });
        addView(mLockScreen, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));

        // A click on the placeholder itself starts a video that has not started yet.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentState == CURRENT_STATE_NORMAL) {
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onClickStartThumb(mUrl, mTitle, StandardGSYVideoPlayer.this);
                    }
                    startPlayLogic();
                }
            }
        });
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    /** Sets the video to play and its title; a video already started is released. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored in this stub; in GSYVideoPlayer it makes the video be cached
        // while it plays.
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            release();
        }
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    /** The lock button shows in full screen when this is set. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        onFullscreenChanged();
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** Not followed: this stand-in does not turn with the sensor. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    /** Not followed: this stand-in has no full screen animation. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** Not followed: this stand-in fetches no video, so it has no mobile data use to warn of. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    /** Not followed: this stand-in has no touch gestures. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (state == CURRENT_STATE_PLAYING) {
            mStartButton.setImageDrawable(shape(Color.WHITE, new float[]{7, 5, 10, 5, 10, 19, 7, 19},
                    new float[]{14, 5, 17, 5, 17, 19, 14, 19}));
        } else {
            mStartButton.setImageDrawable(shape(Color.WHITE, new float[]{8, 5, 19, 12, 8, 19}));
        }
    }

    @Override
    protected void onFullscreenChanged() {
        mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    private ImageView icon(float[] points) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (points != null) {
            view.setImageDrawable(shape(Color.WHITE, points));
        }
        return view;
    }

    /** Solid shapes on a 24 x 24 grid, each through the given x, y points. */
    private ShapeDrawable shape(int color, float[]... polygons) {
        Path path = new Path();
        for (float[] points : polygons) {
            path.moveTo(points[0], points[1]);
            for (int i = 2; i < points.length; i += 2) {
                path.lineTo(points[i], points[i + 1]);
            }
            path.close();
        }
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 24, 24));
        drawable.getPaint().setColor(color);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }
}
