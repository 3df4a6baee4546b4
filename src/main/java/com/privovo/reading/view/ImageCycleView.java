/*
 * Shows images in a ViewPager that advances by itself five seconds after it was last scheduled,
 * with one dot per image marking the current page. setImages builds the dots and the adapter and
 * starts the timer; the adapter asks the caller's callback to load each image and to handle taps.
 * A single Handler holds at most one pending cycleTask. Touches cancel it, while lifting the
 * finger, the pager going idle and the window turning visible post it again, and hiding the window
 * cancels it. onPageSelected keeps currentIndex and the dots in step with the page shown.
 */
package com.privovo.reading.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privovo.reading.R;

import java.util.ArrayList;

public class ImageCycleView extends LinearLayout {
    private ViewPager pager = null;
    private ImageCycleCallback callback;
    private ImageView dotView = null;
    /**
     * Null until setImages runs; cycleTask checks for this, so a timer that fires earlier does
     * nothing.
     */
    private ImageView[] dots = null;
    private int currentIndex = 0;
    private ViewGroup dotContainer;

    private Context context;
    private float density;

    private Handler handler = new Handler();

    /**
     * Advances one page and wraps around, so with 3 images the index goes 0→1→2→0. It never
     * reposts itself; the next run comes from scheduleNext, which the page listener calls when the
     * pager goes idle.
     */
    private Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (dots != null) {
                currentIndex++;
                if (currentIndex == dots.length) {
                    currentIndex = 0;
                }
                pager.setCurrentItem(currentIndex);
            }
        }
    };

    private ImageCyclePagerAdapter adapter;

    /**
     * 图片加载及点击回调接口
     */
    public interface ImageCycleCallback {
        void loadImage(String url, ImageView view);

        void onItemClick(int position, View imageView);
    }

    public ImageCycleView(Context context) { this(context, null); }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.view_ad_cycle, this);
        pager = (ViewPager) findViewById(R.id.adv_pager);
        pager.addOnPageChangeListener(new ImageCyclePageListener());
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch action other than ACTION_UP stops the timer, so the page does not move
                // under a finger. Returning false leaves the swipe itself to the pager.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    cancelScheduled();
                } else {
                    scheduleNext();
                }
                return false;
            }
        });
        dotContainer = (ViewGroup) findViewById(R.id.viewGroup);
    }

    public void setImages(ArrayList<String> imageUrls, ImageCycleCallback callback) {
        dotContainer.removeAllViews();
        int count = imageUrls.size();
        dots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            dotView = new ImageView(context);
            // 10dp is rounded to pixels: density 2.0 gives (int) 20.5 = 20, and the 5dp padding
            // gives 10.
            int width = (int) (10 * density + 0.5f);
            int padding = (int) (5 * density + 0.5f);
            dotView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            dotView.setPadding(padding, padding, padding, padding);
            dots[i] = dotView;
            // The first dot starts selected, matching currentIndex, which is reset to 0 below.
            if (i == 0) {
                dots[i].setBackgroundResource(R.mipmap.point_check);
            } else {
                dots[i].setBackgroundResource(R.mipmap.point_uncheck);
            }
            dotContainer.addView(dots[i]);
        }
        adapter = new ImageCyclePagerAdapter(context, imageUrls, callback);
        currentIndex = 0;
        pager.setAdapter(adapter);
        scheduleNext();
    }

    /**
     * 开始轮播，计时器初始化
     */
    public void startCycle() {
        scheduleNext();
    }

    /**
     * 停止轮播，计时器取消
     */
    public void stopCycle() {
        cancelScheduled();
    }

    /**
     * 轮播切换时间
     */
    private void scheduleNext() {
        // Removing first keeps at most one cycleTask pending, however often this is called.
        cancelScheduled();
        handler.postDelayed(cycleTask, 5000);
    }

    /**
     * 移除计时器
     */
    private void cancelScheduled() {
        handler.removeCallbacks(cycleTask);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The timer only runs while the window is shown, so hidden screens do not keep paging.
        if (visibility == VISIBLE) {
            startCycle();
        } else if (visibility == INVISIBLE || visibility == GONE) {
            stopCycle();
        }
    }

    /**
     * 图片滑动适配器
     */
    private class ImageCyclePagerAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<String> imageUrls = new ArrayList<>();
        private ImageCycleCallback listener;
        /**
         * Views removed by destroyItem wait here, and instantiateItem reuses them before it
         * creates a new one.
         */
        private ArrayList<ImageView> recycledViews;

        public ImageCyclePagerAdapter(Context context, ArrayList<String> imageUrls, ImageCycleCallback listener) {
            this.context = context;
            this.imageUrls = imageUrls;
            this.listener = listener;
            recycledViews = new ArrayList<>();
        }


        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String imageUrl = imageUrls.get(position);
            ImageView imageView;
            if (recycledViews.isEmpty()) {
                imageView = new ImageView(context);
                LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView = recycledViews.remove(0);
            }
            // A new listener is set on every use, so a reused view reports this position and not
            // the one it showed before.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, v);
                }
            });
            imageView.setTag(imageUrl);
            container.addView(imageView);
            listener.loadImage(imageUrl, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);
            recycledViews.add(view);
        }
    }

    private final class ImageCyclePageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Waiting for idle keeps automatic advances from firing mid-drag.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scheduleNext();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            // Manual swipes update currentIndex too, so the next automatic step continues from the
            // page now shown.
            currentIndex = position;
            dots[position].setBackgroundResource(R.mipmap.point_check);
            for (int i = 0; i < dots.length; i++) {
                if (position != i) {
                    dots[i].setBackgroundResource(R.mipmap.point_uncheck);
                }
            }
        }
    }
}
