/*
 * Reports the size of the image cache directory and clears Glide's disk cache through one lazily
 * created shared instance. getCacheSize walks the image_catch folder under the app cache directory
 * recursively and formats the byte total in binary units. clearCache empties Glide's disk cache
 * off the main thread, then posts a CacheClearedEvent on EventBus, which subscribers receive after
 * the clear has finished.
 */
package com.privovo.reading.utils;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.event.CacheClearedEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理
 */

public class CacheManager {
    private static CacheManager instance;


    /**
     * 单例模式
     *
     * @return
     */
    public static CacheManager getInstance() {
        if (null == instance) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * 获取Glide缓存大小
     */
    public String getCacheSize() {
        try {
            //图片缓存目录
            File cacheDir = new File(ReadingApp.getInstance().getCacheDir() + "/image_catch");
            return formatSize(calculateSize(cacheDir));
        } catch (Exception e) {
            e.printStackTrace();
            // Returned in place of a size if the lookup throws.
            return "获取失败";
        }
    }

    //清楚缓存的
    public void clearCache() {
        try {
            // Glide's clearDiskCache refuses to run on the main thread. A main-thread caller
            // therefore gets a new background thread, while any other thread runs the clear
            // inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {//判断当前的looper是否是主线程的looper
                new Thread(new Runnable() { //清理工作放置放从线程
                    public void run() {
                        Glide.get(ReadingApp.getInstance()).clearDiskCache(); //glide的缓存清理
                        // Posted only after the clear returns, from the same background thread.
                        EventBus.getDefault().post(new CacheClearedEvent());
                    }
                }).start();
            } else {
                Glide.get(ReadingApp.getInstance()).clearDiskCache();
                EventBus.getDefault().post(new CacheClearedEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //递归计算目录大小
    private long calculateSize(File file) throws Exception {
        long size = 0;
        try {
            // If the folder does not exist yet, listFiles gives null. The exception from the loop
            // is caught and the total stays 0, so formatSize reports "0.0Byte".
            File[] fileList = file.listFiles();
            for (File child : fileList) {
                if (child.isDirectory()) {
                    size += calculateSize(child);
                } else {
                    size += child.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    //转换成对应单位的大小字符串
    private static String formatSize(double size) {
        // Each step divides by 1024 and stops at the first unit where the value is below 1024. For
        // example, 1572864 bytes gives kb = 1536 and m = 1.5, so the result is "1.50MB". Below
        // 1024 bytes the raw double is printed, e.g. "512.0Byte".
        double kb = size / 1024;
        if (kb < 1) {
            return size + "Byte";
        }
        double m = kb / 1024;
        if (m < 1) {
            BigDecimal result = new BigDecimal(Double.toString(kb));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double g = m / 1024;
        if (g < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(m));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double t = g / 1024;
        if (t < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(g));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result3 = new BigDecimal(t);
        return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
