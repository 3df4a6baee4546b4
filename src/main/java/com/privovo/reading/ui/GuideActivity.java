/*
 * Runs a one-time onboarding pager of four full-screen images before login. initView inflates the
 * layout and wires both buttons. initData needs the binding that initView sets; it attaches the
 * adapter and a page listener that reveals the start button only on the last page. Either button
 * records that the guide was seen, using the key SplashActivity reads, then opens LoginActivity
 * and finishes. Back exits the whole app.
 */
package com.privovo.reading.ui;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.binding.GuideBinding;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.ui.login.LoginActivity;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.AppManager;
import com.privovo.reading.utils.PrefsUtil;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
    private GuidePagerAdapter adapter;
    private GuideBinding binding;
    /**
     * Drawable ids in page order; their count sets both the page count and which position counts
     * as last.
     */
    private int[] guideImages = {
            R.mipmap.guide1,
            R.mipmap.guide2,
            R.mipmap.guide3,
            R.mipmap.guide4
    };

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        binding.startButton.setOnClickListener(this);
        binding.skipLabel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        adapter = new GuidePagerAdapter();
        binding.guidePager.setAdapter(adapter);
        binding.guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four images, only position 3 shows the start button, and swiping back to
                // any earlier page hides it again. The first page's state comes from the layout,
                // since ViewPager calls this only when the selected page changes.
                if (position == guideImages.length - 1) {
                    binding.startButton.setVisibility(View.VISIBLE);
                } else {
                    binding.startButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The start button and the skip label both land here, so skipping marks the guide as shown
        // just as finishing it does.
        PrefsUtil.setBoolean(this, "is_user_guide_showed", true);
        ActivityUtils.startActivity(this, LoginActivity.class);
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        AppManager.getInstance().exitApp(ReadingApp.getAppContext());
    }

    /**
     * Each page is a bare ImageView that also serves as its own key object, so isViewFromObject is
     * an identity check and destroyItem removes that same view.
     */
    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return guideImages != null ? guideImages.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView ivItem = new ImageView(GuideActivity.this);
            ivItem.setImageResource(guideImages[position]);
            container.addView(ivItem);
            return ivItem;
        }
    }
}
