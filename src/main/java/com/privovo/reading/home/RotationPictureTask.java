/*
 * Loads the home banner pictures, shows them in the binding's ImageCycleView and routes a tap on a
 * banner to a web page or a course. showPictures builds one image URL per picture in list order
 * and keeps the picture list in a field, so the click callback can map a position back to its
 * picture. Every outcome, whether pictures arrive or the request fails, posts CountHolder(10), in
 * the same way LeadQuestionListTask signals completion with 1.
 */
package com.privovo.reading.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.privovo.reading.binding.BannerTabsBinding;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.RotationPicture;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.event.CountHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SimplePresenter;
import com.privovo.reading.ui.course.CourseActivity;
import com.privovo.reading.utils.BindingUtils;
import com.privovo.reading.utils.FileOpenUtils;
import com.privovo.reading.view.ImageCycleView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RotationPictureTask extends SimplePresenter<List<RotationPicture>> {
    /**
     * Rebuilt on every showPictures call. Index i of imageUrls always matches index i of pictures,
     * which the click handler relies on.
     */
    private ArrayList<String> imageUrls;
    private List<RotationPicture> pictures;
    private BannerTabsBinding binding;

    @Override
    public void handleData(List<RotationPicture> pictures) {
        showPictures(pictures);
    }

    public RotationPictureTask(BannerTabsBinding binding) {
        this.binding = binding;
    }

    @Override
    protected Call<ResultInfo<List<RotationPicture>>> createCall() {
        return ApiClient.courseApi.getRotationPictures();
    }

    public void showPictures(List<RotationPicture> pictures) {
        this.pictures = pictures;
        imageUrls = new ArrayList<>();
        for (int i = 0; i < this.pictures.size(); i++)
            imageUrls.add("http://www.reading-host.example/attach/" + this.pictures.get(i).getPicturePathMobile());
        binding.imageCycleView.setImages(imageUrls, new ImageCycleView.ImageCycleCallback() {
            @Override
            public void loadImage(String imageUrl, ImageView imageView) {
                // FIT_XY stretches each image to fill the slide, ignoring its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                BindingUtils.loadPlainImage(imageView, imageUrl);
            }

            @Override
            public void onItemClick(int position, View imageView) {
                // Read through the field at click time, so after a reload the position indexes the
                // latest list.
                RotationPicture picture = RotationPictureTask.this.pictures.get(position);
                if (picture.getLinkType() == 0) // 网页链接
                    binding.imageCycleView.getContext().startActivity(FileOpenUtils.getUrlIntent(picture.getLinkUrl()));
                else if (picture.getLinkType() == 1) { // 课程链接
                    // Link type 1 treats linkUrl as a theme id: a new Theme carrying only that id
                    // is passed along with request_theme set to true. Link types other than 0 and
                    // 1 do nothing on click.
                    Intent intent = new Intent(binding.imageCycleView.getContext(), CourseActivity.class);
                    Theme theme = new Theme();
                    theme.setThemeId(picture.getLinkUrl());
                    intent.putExtra("theme", theme);
                    intent.putExtra("request_theme", true);
                    binding.imageCycleView.getContext().startActivity(intent);
                }
            }
        });
        // Posted only after the images have been handed to the view, so the completion signal
        // follows the banner setup.
        EventBus.getDefault().post(new CountHolder(10));
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        EventBus.getDefault().post(new CountHolder(10));
    }

    @Override
    public void showNetworkError(String msg) {
        super.showNetworkError(msg);
        EventBus.getDefault().post(new CountHolder(10));
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        EventBus.getDefault().post(new CountHolder(10));
    }
}
