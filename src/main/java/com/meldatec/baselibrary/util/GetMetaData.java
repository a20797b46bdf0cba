/*
 * Reads configuration from the app manifest's meta-data through one lazily created shared
 * instance. getMetaDataByName caches the ApplicationInfo after its first successful lookup and
 * returns every value as text, with "" for anything missing. readConfig uses it to fill the public
 * gameChannelId and sdkDemainUrl fields, stripping prefixes from the channel id. It then sets the
 * static MyLog.isDebug flag, so it should run before logging is relied on. isTestPacket reads
 * gameChannelId afterwards.
 */
package com.meldatec.baselibrary.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

public class GetMetaData {
    private static final String TAG = "dyna_GetMetaData";
    private static GetMetaData instance = null;
    private ApplicationInfo applicationInfo;
    private final String xiguHeader = "xigu_";

    private final String aqyHeader = "aqy_";

    public String gameChannelId = "";
    public String sdkDemainUrl = "";
    private GetMetaData() {

    }

    /**
     * Created on first call; the second null check inside the lock stops two threads that both saw
     * null from building two instances.
     */
    public static GetMetaData getInstance() {
        if (instance == null) {
            synchronized (GetMetaData.class) {
                if (instance == null) {
                    instance = new GetMetaData();
                }
            }
        }
        return instance;
    }

    public enum MetaDataType {
        META_DATA_STRING,
        META_DATA_INT
    }

    /**
     * Returns the value as text, or "" when the package info cannot be read, the manifest has no
     * meta-data or the key is missing; the info is cached only after a successful lookup, so a
     * failure is retried on the next call.
     */
    public String getMetaDataByName(Context context, String metaDataKey, MetaDataType type) {

        String value = "";

        if(this.applicationInfo == null) {
            try {
                applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (Exception e) {
                MyLog.w(TAG, metaDataKey + " 获取失败,请检查配置信息");
                return "";
            }
        }

        if (this.applicationInfo.metaData == null) {
            return "";
        }
        switch (type) {
            case META_DATA_STRING:
                value = this.applicationInfo.metaData.getString(metaDataKey, "");
                break;
            case META_DATA_INT:
                // The containsKey check keeps a missing key as "" instead of getInt's default 0; a
                // stored 1 becomes "1".
                value = this.applicationInfo.metaData.containsKey(metaDataKey) ? String.valueOf(this.applicationInfo.metaData.getInt(metaDataKey)) : "";
                break;
        }
        MyLog.w(TAG, metaDataKey + "=" + value);
        return value;
    }

    public boolean isTestPacket() {
        // An empty id also counts as a test build, so this is true until readConfig finds a
        // channel id.
        return gameChannelId.equals("0") || TextUtils.isEmpty(gameChannelId);
    }

    public void readConfig(Context context, boolean defaultIsDebug) {
        // Each field is looked up only while it is empty, so once set, a later call keeps it; the
        // prefixed key is tried before the plain one.
        if (TextUtils.isEmpty(gameChannelId)) {
            gameChannelId = getMetaDataByName(context, "aqy_game_channel_id", MetaDataType.META_DATA_STRING);
            if (TextUtils.isEmpty(gameChannelId)) {
                gameChannelId = getMetaDataByName(context, "game_channel_id", MetaDataType.META_DATA_STRING);
            }
            try {
                // replaceAll takes a regex, but the prefixes hold no special characters, so every
                // literal occurrence is removed: "aqy_123" becomes "123".
                gameChannelId = gameChannelId.replaceAll(aqyHeader, "");
            } catch (Throwable e) {
            }
            try {
                gameChannelId = gameChannelId.replaceAll(xiguHeader, "");
            } catch (Throwable e) {
            }
        }
        if (TextUtils.isEmpty(sdkDemainUrl)) {
            sdkDemainUrl = getMetaDataByName(context, "aqy_demain_url", MetaDataType.META_DATA_STRING);
            if (TextUtils.isEmpty(sdkDemainUrl)) {
                sdkDemainUrl = getMetaDataByName(context, "demain_url", MetaDataType.META_DATA_STRING);
            }
        }

        // Metadata "1" turns logging on; any other value turns it off, and without it the caller's
        // default stands.
        String isDebug = getMetaDataByName(context, "DEBUG", MetaDataType.META_DATA_INT);
        if (!TextUtils.isEmpty(isDebug)) {
            MyLog.isDebug = "1".equals(isDebug);
        } else {
            MyLog.isDebug = defaultIsDebug;
        }

        // a test.txt in the external files dir decides the debug flag
        try {
            // When the directory is available, this overrides the metadata or default result
            // either way; if getExternalFilesDir returns null, the exception is swallowed and the
            // earlier value stays.
            String fileName = context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/test.txt";
            MyLog.isDebug = new File(fileName).exists();
        } catch (Throwable e) {
        }
    }
}
