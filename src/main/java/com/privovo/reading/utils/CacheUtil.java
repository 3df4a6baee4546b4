/*
 * Stores and reads Serializable values in one of two disk caches chosen by key. A key can be
 * scoped to a user by appending the user id. Writes and removals run on the shared TaskExecutor,
 * while reads run on the caller's thread. A getCache right after putCache may therefore not yet
 * see the value.
 */
package com.privovo.reading.utils;

import android.content.Context;

import java.io.Serializable;

/**
 * Cache
 */

public class CacheUtil {

    /**
     * Get cache.
     *
     * @param key key
     * @return value
     */
    public static Object getCache(final Context context, final String key, final String userId) {
        DiskCache diskCache = selectCache(context, key);
        // Key and user id are joined with no separator, so "book_" and "42" read "book_42". A
        // blank user id reads the unscoped key.
        if (!StringUtil.isBlank(userId)) {
            return diskCache.get(key + userId);
        } else {
            return diskCache.get(key);
        }
    }

    private static DiskCache selectCache(final Context context, final String key) {
        DiskCache diskCache;
        // Only the exact keys "image_" and "audio_" choose the Media cache. Every other key goes
        // to Text, including keys that merely start with those strings. The choice uses the base
        // key, before any user id is appended.
        if (key.equals("image_") || key.equals("audio_")) {
            diskCache = DiskCache.open(context, "Media", 50000000L, 100);
        } else {
            diskCache = DiskCache.open(context,"Text", 20000000L, 500);
        }
        return diskCache;
    }

    /**
     * Put data into cache, execute at background,
     * and end its timer,depending on validity period.
     *
     * @param key      cache key
     * @param value    cache value
     * @param saveTime Cache life
     */
    public static void putCache(final Context context, final String key, final String userId, final Serializable value, final int saveTime) {
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DiskCache diskCache = selectCache(context, key);
                if (!StringUtil.isBlank(userId)) {
                    diskCache.put(key + userId, value, saveTime);
                } else {
                    diskCache.put(key, value, saveTime);
                }
            }
        });
    }

    /**
     * An empty user id falls into the unscoped branch, so the value is stored under the bare key.
     */
    public static void putCache(final Context context, final String key, final Serializable value, final int saveTime) {
        putCache(context, key, "", value, saveTime);
    }

    public static void removeCache(final Context context, final String key, final String userId) {
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DiskCache diskCache = selectCache(context, key);
                if (!StringUtil.isBlank(userId)) {
                    diskCache.remove(key + userId);
                } else {
                    diskCache.remove(key);
                }
            }
        });
    }
}
