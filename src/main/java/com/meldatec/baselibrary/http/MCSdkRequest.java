/*
 * Sends a POST to the SDK server and reports the outcome to one IHttpResult. post adds the device
 * id to the caller's map, prefixes the path with the configured domain plus "/issuesy/", and
 * queues an MCBaseRequest wired to two listeners. Both listeners wrap the outcome in a
 * HttpResultEntity, with status 0 on success and 1 on failure, and pass it through returnResult.
 */
package com.meldatec.baselibrary.http;

import android.provider.Settings;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;
import com.meldatec.sdk.AqyApi;

import java.util.Map;

public class MCSdkRequest {

    /**
     * Stays null when the constructor gets null, and in that case returnResult drops every
     * outcome.
     */
    private IHttpResult mHttpResult;

    private final static String TAG = "dyna_MCSdkRequest";

    /**
     * Shared by every post on this instance, so several requests in flight all report to the same
     * IHttpResult.
     */
    private Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            MyLog.w(TAG,"response:" + response);
            HttpResultEntity entity = new HttpResultEntity();
            entity.setStatus(0);
            entity.setResultStr(response);
            returnResult(entity);
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            HttpResultEntity entity = new HttpResultEntity();
            entity.setStatus(1);
            NetworkResponse networkResponse = error.networkResponse;
            if(networkResponse != null){
                // The server answered with an error HTTP status, so its raw body bytes become
                // resultStr.
                entity.setErrorCode(networkResponse.statusCode);
                entity.setResultStr(new String(error.networkResponse.data));
            }else{
                MyLog.d(TAG,"fun#http errorListener:" + error.getMessage());
                // No response at all, for example a timeout or no connection, gives errorCode -1
                // and a fixed message.
                entity.setErrorCode(-1);
                entity.setResultStr("服务器错误");
            }
            returnResult(entity);
        }
    };

    public MCSdkRequest(IHttpResult httpResult){
        if(httpResult != null){
            this.mHttpResult = httpResult;
        }
    }

    private void returnResult(HttpResultEntity entity){
        if(mHttpResult == null  || entity == null){
           return;
        }else{
            mHttpResult.noticeResult(entity);
        }
    }

    public void post(String url,Map<String, String> map) {
        // 设备标识
        String deviceId = Settings.System.getString(AqyApi.getInstance().getActivity().getContentResolver(), "android_id");
        map.put("equipment_num",deviceId);
        // For example, url "login" becomes sdkDemainUrl + "/issuesy/login".
        String urlPre = GetMetaData.getInstance().sdkDemainUrl + "/issuesy/";
        MyLog.w(TAG,"fun#urlPre: " + urlPre + url + "  post params map:"+map);
        Log.d(TAG,"fun#urlPre: " + urlPre + url + "  post params map:"+map);

        MCBaseRequest request = new MCBaseRequest(urlPre+url,listener,errorListener);
        // MCBaseRequest signs this same map later, so equipment_num is part of the signature.
        request.setHttpParams(map);
        request.addRequest();
    }
}
