/*
 * Lazily builds one shared image loader and configures it once; later calls return that same
 * instance and ignore the context they pass.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.lidroid.xutils.BitmapUtils;

import java.io.File;

public class BitmapUtilsHolder {
    private static BitmapUtils bitmapUtils;
    public static BitmapUtils getBitmapUtils(Context context) {
        if (bitmapUtils == null) {
            // With external storage mounted, the cache goes to a subfolder of the app's external
            // files directory. The memory cache gets an eighth of the runtime's current total heap
            // and the disk cache 100 MB. Otherwise the library defaults are used.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = context.getExternalFilesDir(null).getPath() + File.separator + "XiGuSDK";
                int maxMemory = (int) (Runtime.getRuntime().totalMemory() / 8);
                int maxDiskSize = 100 * 1024 * 1024;
                bitmapUtils = new BitmapUtils(context, path, maxMemory, maxDiskSize);
            } else {
                bitmapUtils = new BitmapUtils(context);
            }
            // These settings apply after either constructor. The 7-day expiry below is 604,800,000
            // ms, which still fits in an int.
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
            bitmapUtils.configDefaultConnectTimeout(5000);
            // 默认缓存7天
            bitmapUtils.configDefaultCacheExpiry(7 * 24 * 60 * 60 * 1000);
            bitmapUtils.configDiskCacheEnabled(true);
            bitmapUtils.configMemoryCacheEnabled(true);
        }
        return bitmapUtils;
    }
}
