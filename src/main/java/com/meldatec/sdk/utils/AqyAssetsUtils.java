package com.meldatec.sdk.utils;

import android.content.Context;

import com.meldatec.baselibrary.util.MyLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * 读取assets下的渠道配置文件
 */
public class AqyAssetsUtils {

    private static final String TAG = "AqyAssetsUtils";

    /**
     * Returns the whole text of an assets file, or "" when it cannot be read.
     */
    public static String getAssetsFileContent(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = bufReader.readLine()) != null) {
                // Every line, the last one included, gets a trailing newline.
                builder.append(line).append("\n");
            }
            bufReader.close();
        } catch (Exception e) {
            // If reading fails, the lines read so far are still returned. A file that cannot be
            // opened gives "".
            MyLog.e(TAG, fileName + " 文件读取失败");
        }
        return builder.toString();
    }

    /**
     * Returns the value of a key in a JSON text, or "" when the text or the key is missing.
     */
    public static String getJsonValue(String content, String key) {
        try {
            // Text that does not parse as a JSON object ends in the catch and gives "".
            return new JSONObject(content).optString(key, "");
        } catch (Exception e) {
            MyLog.e(TAG, key + " 参数解析失败");
            return "";
        }
    }
}
