/*
 * Inserts a bitmap into the shared image store and reports the outcome with a toast.
 */
package com.privovo.reading.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Saves a picture into the phone's gallery and tells the user whether it worked.
 */
public class ImageSaveUtils {

    public static void saveBitmap(Context context, Bitmap bitmap, String fileName) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, fileName);
        // insertImage returns null on failure, and the null picks the failure message.
        ToastUtil.showShort(uri != null ? "已保存到相册" : "保存失败");
    }
}
