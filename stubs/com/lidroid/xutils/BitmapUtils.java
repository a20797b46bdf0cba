// Stand-in for xUtils' BitmapUtils (xUtils is not served): the image loader's settings, with the
// members BitmapUtilsHolder calls.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtils {

    final Context context;
    final String diskCachePath;
    final int memoryCacheSize;
    final int diskCacheSize;
    Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    int connectTimeout = 15000;
    long cacheExpiry;
    boolean diskCacheEnabled;
    boolean memoryCacheEnabled;

    public BitmapUtils(Context context) {
        this(context, context.getCacheDir().getPath(), (int) (Runtime.getRuntime().maxMemory() / 8), 50 * 1024 * 1024);
    }

    public BitmapUtils(Context context, String diskCachePath, int memoryCacheSize, int diskCacheSize) {
        this.context = context.getApplicationContext();
        this.diskCachePath = diskCachePath;
        this.memoryCacheSize = memoryCacheSize;
        this.diskCacheSize = diskCacheSize;
    }

    /**
     * These settings are only stored in the stub, unlike xUtils, whose BitmapUtils applies them to
     * the images it loads and caches.
     */
    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    public BitmapUtils configDefaultConnectTimeout(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    public BitmapUtils configDefaultCacheExpiry(long expiry) {
        cacheExpiry = expiry;
        return this;
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
        return this;
    }
}
