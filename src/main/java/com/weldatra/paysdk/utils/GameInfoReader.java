/*
 * Reads a game configuration JSON file from the app's assets and returns single string values from
 * it. One shared instance caches both the raw file text and the parsed JSONObject. The asset is
 * therefore read on the first getter call, and later getters reuse it. Each public getter passes a
 * fixed key to getString. A read or parse failure, or a missing key, ends in an empty string
 * rather than an exception.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏信息读取
 */

public class GameInfoReader {

    private static GameInfoReader instance;

    private String fileContent;
    private JSONObject gameInfoJson;

    /**
     * Lazily creates the single shared instance whose cached text and JSON all getters use.
     */
    public static GameInfoReader getInstance(){
        if (instance == null) {
            instance = new GameInfoReader();
        }
        return instance;
    }

    /**
     * 读取Assets下游戏信息文件中的值
     */
    private String getString(Context context, String keyName) {
        String value = "";

        // fileContent is read only once per instance. If the read failed it holds an empty string,
        // not null, so the asset is not retried.
        if (null == fileContent) {
            fileContent = readGameInfoFile(context);
            LogUtil.log("AssetsUtils", "\u8bfb\u53d6\u4fe1\u606f\uff1a"+ fileContent);
        }
        try {
            // gameInfoJson is assigned only after a successful parse, so unparseable text is
            // parsed again on each call and fails each time. A missing key also throws
            // JSONException and yields an empty string.
            if (null != gameInfoJson) {
                value = gameInfoJson.getString(keyName);
            }else {
                gameInfoJson = new JSONObject(fileContent);
                value = gameInfoJson.getString(keyName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.log("AssetsUtils", "\u6e38\u620f\u53c2\u6570\u8bfb\u53d6\u5931\u8d25");
            value = "";
        }
        return value;
    }

    /**
     * 读取assets下的aqygameinfo.txt 或者 xggameinfo.txt 游戏信息文件 转为字符串
     */
    private String readGameInfoFile(Context context) {
        String res="";
        InputStream open = null;
        AssetManager am = context.getResources().getAssets();
        try {
            // aqygameinfo.txt is tried first. If it cannot be opened, the exception is swallowed
            // and open stays null, so xggameinfo.txt is tried next.
            open = am.open("aqygameinfo.txt");

        } catch (Exception e) {
            // 不抛异常
        }

        try {
            if(null == open){
                open = am.open("xggameinfo.txt");
            }
            // Read as UTF-8 line by line; each line gets its newline back, which JSON parsing
            // treats as whitespace.
            InputStreamReader isr = new InputStreamReader(open, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            StringBuilder sb = new StringBuilder();
            while ((line = br.readLine()) != null) {
                line = line + "\n";
                sb.append(line);
            }
            br.close();
            isr.close();
            open.close();
            res = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.log("AssetsUtils", "\u6e38\u620f\u53c2\u6570\u6587\u4ef6\u8bfb\u53d6\u5931\u8d25\uff0c\u8bf7\u53c2\u9605\u5bf9\u63a5\u6587\u6863\uff0c\u68c0\u67e5\u53c2\u6570\u6587\u4ef6\u8def\u5f84\u914d\u7f6e\u662f\u5426\u6b63\u786e");
        }
        return res;
    }

    /**
     * 获取 游戏appid
     */
    public String getGameAppId(Context context){
        // The getters below differ only in the fixed JSON key passed to getString.
        return getString(context , "gameappid");
    }
    /**
     * 获取 游戏id
     */
    public String getGameId(Context context){
        return getString(context , "gameid");
    }
    /**
     * 获取 秘钥
     */
    public String getAccessKey(Context context){
        return getString(context , "access_key");
    }

    /**
     * 获取 游戏名称
     */
    public String getGameName(Context context){
        return getString(context , "gamename");
    }

    /**
     * 获取 游戏url
     */
    public String getGameUrl(Context context){
        return getString(context , "gameurl");
    }

}
