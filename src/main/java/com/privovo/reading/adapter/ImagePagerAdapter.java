/*
 * Pages through breakpoint images. Each page creates one ImageView, which Glide loads from the
 * attachment path plus the breakpoint's image name, and the view is removed when the pager
 * destroys the page.
 */
package com.privovo.reading.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.privovo.reading.bean.Breakpoint;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<Breakpoint> breakpoints;

    public ImagePagerAdapter(List<Breakpoint> breakpoints) {
        this.breakpoints = breakpoints;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager stays empty instead of failing.
        return breakpoints == null ? 0 : breakpoints.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so an identity check
        // matches each key to its view.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof ImageView) {
            container.removeView((ImageView) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Breakpoint breakpoint = breakpoints.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView);
        Glide.with(container.getContext()).load("http://www.reading-files.example/attach/" + breakpoint.getImageName())
            .into(imageView);
        return imageView;
    }
}
