/*
 * Reads the JSON text of the asset aqychannelinfo.txt once, keeps it in channelInfo, and answers
 * each getter by parsing that text and returning one key's value as a string. Any read or parse
 * failure, including a missing key, comes back as an empty string.
 */
package com.meldatec.baselibrary.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class XGAssetsUtils {

    private static final String TAG = "XGAssetsUtils_aqy";
    private static XGAssetsUtils instance;
    private String channelInfo;

    public static XGAssetsUtils getInstance() {
        if (instance == null) {
            instance = new XGAssetsUtils();
        }
        return instance;
    }

    //	通过获取Assets文件中的指定文件名返回内容
    private String getStr(Context context) {
        AssetManager assetManager = context.getResources().getAssets();
        String str = "";
        String AssText = "";
        try {
            InputStream inputStream = assetManager.open("aqychannelinfo.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            while ((str = bufReader.readLine()) != null) {
                // Every line, the last included, gets a trailing newline, which the JSON parser
                // ignores as whitespace.
                builder.append(str + "\n");
            }
            bufReader.close();
            inputStreamReader.close();
            inputStream.close();
            AssText = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e(TAG, "文件读取失败");
        }
        return AssText;
    }

    //  解析读取的JSON文件信息
    private String Analysis(Context context, String key) {
        // A failed read stores "" rather than null, so the asset is not read again and every later
        // lookup parses empty text and returns "".
        if (channelInfo == null) {
            channelInfo = getStr(context);
            MyLog.w(TAG, "读取信息：" + channelInfo);
        }

        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(channelInfo);
            // getString throws for a missing key and turns a non-string value into text, so
            // hasSuperSplash can return "true" rather than a boolean.
            value = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            MyLog.e(TAG, "游戏参数解析失败");
        }
        return value;
    }

    //	返回值为游戏ID
    public String getGameID(Context context) {
        return Analysis(context, "gameid");
    }

    public String getChannelName(Context context) {
        return Analysis(context, "aqy_channel_name");
    }

    //是否开启超级启动页
    public String hasSuperSplash(Context context) {
        return Analysis(context, "hasSuperSplash");
    }

}
