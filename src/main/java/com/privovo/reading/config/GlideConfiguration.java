/*
 * Glide module that changes only the disk cache: 150,000,000 bytes, about 143 MiB, in a folder of
 * the app's internal cache directory. Component registration is empty, so Glide's default registry
 * is kept.
 */
package com.privovo.reading.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide module that configures the disk cache.
 */
public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_catch", 150000000L));    // set disk cache
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
