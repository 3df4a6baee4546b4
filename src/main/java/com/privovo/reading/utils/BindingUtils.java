/*
 * Binds remote images, HTML, rich text, ratings, durations and dates onto Android views. Server
 * image paths are relative. loadImage, loadBackground, loadAvatar and loadRoundedImage each prefix
 * the path with the same fixed attachment base URL and pass it to Glide with one of the shared
 * RequestOptions. Those options set the placeholder and error images and any crop or corner
 * transform. Exceptions thrown while starting a request are logged and reported through Bugly's
 * CrashReport, so the view does not crash. The text helpers clear the view on blank input and
 * otherwise convert the string before setting it.
 */
package com.privovo.reading.utils;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.tencent.bugly.crashreport.CrashReport;
import com.willy.ratingbar.ScaleRatingBar;
import com.zzhoujay.richtext.RichText;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * UI组件绑定工具类
 */



public class BindingUtils {

    /**
     * These option sets are built once, when the class loads. roundedOptions converts 6 dp to
     * pixels with ReadingApp.getAppContext() at that moment. Here centerCrop fills the view, and
     * the same error image shows while loading and on failure.
     */
    public static RequestOptions defaultOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.image_load_error).error(R.mipmap.image_load_error);
//图片载入错误的
    public static RequestOptions errorOptions = new RequestOptions().placeholder(R.mipmap.image_load_error).error(R.mipmap.image_load_error);
//圆角图片
    public static RequestOptions roundedOptions = new RequestOptions().transform(new RoundedCorners(
            DensityUtils.dp2px(ReadingApp.getAppContext(), 6.0F))).placeholder(R.mipmap.image_load_error).error(R.mipmap.image_load_error);
//头像图片
    public static RequestOptions avatarOptions = new RequestOptions().transform(new CircleCrop()).
            placeholder(R.mipmap.ic_avatar_placeholder).error(R.mipmap.ic_avatar_placeholder);
//背景图片
    public static RequestOptions bannerOptions = new RequestOptions().placeholder(R.mipmap.ic_banner).error(R.mipmap.ic_banner);


    /*
    * 把图片放到我们App中去,这个图片是服务端的请求的
    * */
    public static void loadImage(ImageView imageView, final String imageUrl) {
        try {
            // A failed download is handled inside Glide by showing the error image. The catch only
            // covers exceptions thrown while building the request, such as Glide.with refusing a
            // destroyed activity's context.
            Glide.with(imageView.getContext()).load("http://www.app-host.example/attach/"+imageUrl).apply(defaultOptions).into(imageView);
        }
        catch (Exception e){
            Log.e("BindingUtils",e.getMessage());
            CrashReport.postCatchedException(e);
        }
    }

    //设置图片的背景
    public static void loadBackground(final ViewGroup target, String imageUrl) {
        final String requestUrl = "http://www.app-host.example/attach/"+imageUrl;
        // A custom target is needed because a ViewGroup is not an ImageView. onResourceReady
        // receives the decoded drawable and replaces the view's background with it.
        com.bumptech.glide.request.target.SimpleTarget<Drawable> viewTarget = new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                target.setBackground(resource);
            }
        };
        // The load starts only when the view has a context. Otherwise the method logs and leaves
        // the current background in place.
        if(target.getContext()!=null) {
            try {
                Glide.with(target.getContext()).load(requestUrl).apply(bannerOptions).into(viewTarget);
            }
            catch (Exception e){
                Log.e("BindingUtils",e.getMessage());
                CrashReport.postCatchedException(e);
            }
        }else{
            Log.i("BindingUtils","Picture loading failed,activity is Destroyed");
        }
    }

    //获取头像图片，放到View中
    public static void loadAvatar(ImageView imageView, String imageUrl) {
        // Blank paths (null, empty or whitespace, as StringUtil.isBlank decides) skip the network
        // and show the placeholder avatar at once. Other paths are circle-cropped through
        // avatarOptions.
        if (StringUtil.isBlank(imageUrl)) {
            imageView.setImageResource(R.mipmap.ic_avatar_placeholder);
        } else{
            try {
                Glide.with(imageView.getContext()).load("http://www.app-host.example/attach/"+imageUrl).apply(avatarOptions).into(imageView);
            }catch (Exception e){
                Log.e("BindingUtils",e.getMessage());
                CrashReport.postCatchedException(e);
            }
        }
    }

    //加载圆角图片
    public static void loadRoundedImage(ImageView imageView, String imageUrl) {
        // A blank path shows the error image directly. Other paths get 6 dp rounded corners
        // through roundedOptions.
        if (StringUtil.isBlank(imageUrl)) {
            imageView.setImageResource(R.mipmap.image_load_error);
        } else {
            try {
                Glide.with(imageView.getContext()).load("http://www.app-host.example/attach/"+imageUrl).apply(roundedOptions).into(imageView);
            }catch (Exception e){
                Log.e("BindingUtils",e.getMessage());
                CrashReport.postCatchedException(e);
            }

        }
    }

    //载入富文本
    public static void loadRichText(TextView textView, String url) {
        if (StringUtil.isBlank(url)) {
            textView.setText("");
        } else {
            // The trimmed text is handed to RichText, which renders it into the TextView.
            RichText.from(url.trim()).into(textView);
        }
    }

    //设置html然后转换成相对应的html编码
    public static void setHtmlText(TextView textView, String htmlSource){
        if(StringUtil.isBlank(htmlSource)){
            textView.setText("");
        }else{
            // Tags are stripped first, so Html.fromHtml only sees what stripHtmlTags leaves
            // behind.
            textView.setText(Html.fromHtml(stripHtmlTags(htmlSource)));
        }
    }

    /**
     * 去除html中的特殊标签
     *
     * @param htmlSource
     * @return 去除标签后的字符串
     */
    public static String stripHtmlTags(String htmlSource) {
        // The order matters. Source newlines become spaces before <br> is turned into "\n", so
        // only <br> tags create line breaks. Opening <p ...> and <span ...> tags are removed by a
        // lazy regex up to the first ">", and closing tags by plain replace. For example, "<p
        // class=x>a\nb<br>c</p>" gives "a b\nc".
        htmlSource = htmlSource.replace("\n", " ").replace("&nbsp;", " ").replaceAll("<p.*?>", "").replace("</p>", "").replaceAll("<span.*?>", "").
                replace("</span>", "").replace("<br>", "\n").replace("</br>", "").trim();
        return htmlSource;
    }

    /*
    * 评分标准
    * */
    public static void setRating(ScaleRatingBar scaleRatingBar, Integer value) {
        // A null value shows as zero stars.
        scaleRatingBar.setRating(value == null ? 0 : value);
    }

    //时间的转换
    public static void setDuration(TextView textView, Long timeLen) {
        // formatDuration reads timeLen as seconds. A null value sets empty text.
        textView.setText(StringUtil.formatDuration(timeLen));
    }

    //数据格式化yyyy-MM-dd的样式
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. It
        // uses the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static void loadUri(ImageView imageView, final Uri imageUri) {
        // Loads the Uri as given, with no base URL added, and circle-crops it like an avatar.
        Glide.with(imageView.getContext()).load(imageUri).apply(avatarOptions).into(imageView);
    }

    public static void loadPlainImage(ImageView imageView, final String imageUrl) {
        // Takes a complete URL as given, with no base prefix and no crop.
        Glide.with(imageView.getContext()).load(imageUrl).apply(errorOptions).into(imageView);
    }
}
