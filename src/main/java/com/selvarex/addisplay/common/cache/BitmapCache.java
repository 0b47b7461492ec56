package com.selvarex.addisplay.common.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Simple Singleton LRU Cache for Bitmaps
 */
public final class BitmapCache {
    private static BitmapCache instance;
    private static LruCache<String, Bitmap> cache;
    private final Object lock = new Object();

    private BitmapCache() {
    }

    /**
     * Gets the singleton instance
     *
     * @return {@link com.selvarex.addisplay.common.cache.BitmapCache} instance
     */
    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
            // The capacity is in the same unit as sizeOf, which is kilobytes. 4096 units
            // therefore allows about 4 MB of pixel data.
            cache = new LruCache<String, Bitmap>(4096) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return bitmapSize(key, value);
                }

                private int bitmapSize(String key, Bitmap value) {
                    // Size in KB, for example a 300x250 ARGB_8888 bitmap: 1200 row bytes * 250 =
                    // 300000 bytes, /1024 = 292. Integer division rounds down, so a bitmap under 1
                    // KB counts as 0.
                    return (value.getRowBytes() * value.getHeight()) / 1024;
                }
            };
        }

        return instance;
    }

    public Bitmap getBitmap(String url) {
        synchronized (lock) {
            return cache.get(url);
        }
    }

    public void putBitmap(String url, Bitmap bitmap) {
        synchronized (lock) {
            // The first bitmap stored for a url is kept and later puts for it are ignored. The
            // nested lock taken by getBitmap is reentrant.
            if (getBitmap(url) == null) {
                cache.put(url, bitmap);
            }
        }
    }

    @Override
    public String toString() {
        synchronized (lock) {
            return cache.snapshot().keySet().toString();
        }
    }
}
