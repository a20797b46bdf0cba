/*
 * Turns a parameter map into a signed JSON POST body for Volley. getBody adds a channel id and an
 * OS marker, then sorts the entries by key. It writes each non-null value into a JSON object while
 * joining the values in that same order, then stores the signature of the joined string under
 * md5_sign. Callers set the map before addRequest, because Volley reads the body only when it
 * sends.
 */
package com.meldatec.baselibrary.http;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;
import com.meldatec.baselibrary.util.Sign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MCBaseRequest extends StringRequest {

    private final static String TAG = "dyna_BaseHttp";

    /**
     * Set by setHttpParams and changed in place by getBody, which adds two keys to the caller's
     * own map.
     */
    private Map<String,String> httpParams;

    public MCBaseRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Always POST; the payload comes from getBody, not from getParams.
        super(Method.POST, url, listener, errorListener);
        MyLog.w(TAG,"fun#MCBaseRequest url:" + url);
    }

    public void addRequest(){
        MCBaseHttp.getInstance().queue().add(this);
    }

    @Override
    public byte[] getBody() {

        if(httpParams == null){
            // Without a map the request goes out with an empty body and no signature.
            return new byte[0];
        }else{
            httpParams.put("game_channel_id",GetMetaData.getInstance().gameChannelId);
            // Both keys are added before sorting, so they take part in the signature.
            httpParams.put("sdk_os","1");

            // 按参数名排序，签名依赖该顺序
            List<Map.Entry<String,String>> entries = new ArrayList<>(httpParams.entrySet());

            Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    // Plain String ordering puts uppercase before lowercase, so "Zone" sorts ahead
                    // of "amount".
                    return o1.getKey().compareTo(o2.getKey());
                }
            });

            JSONObject jsonPostData = new JSONObject();
            StringBuilder sb = new StringBuilder();
            try {
                for (Map.Entry<String,String> entry : entries) {
                    // a null value is left out of the body, so it is left out of the signature too
                    if (entry.getValue() == null) continue;
                    jsonPostData.put(entry.getKey().trim(),entry.getValue());
                    // Only values are joined, with no keys or separators: a=1 and b=23 give "123".
                    sb.append(entry.getValue());
                }
                // trim only strips whitespace at the two ends of the joined string, that is, the
                // start of the first value and the end of the last.
                String strSign = sb.toString().trim();
                MyLog.e(TAG, "Sign:" + strSign);
                jsonPostData.put("md5_sign", Sign.strToMd5(strSign));
                MyLog.e(TAG,"发送的参数:" + jsonPostData.toString());
                // Encoded with the platform default charset, which on Android is UTF-8.
                return jsonPostData.toString().getBytes();
            }catch (JSONException e){
                MyLog.e(TAG, "string to md5 error");
                MyLog.d(TAG, e.toString());
                // A JSON failure also yields an empty body rather than throwing.
                return new byte[0];
            }
        }
    }

    public void setHttpParams(Map<String, String> httpParams) {
        this.httpParams = httpParams;
    }
}
