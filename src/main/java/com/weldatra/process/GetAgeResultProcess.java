/*
 * Requests the age result by signing an empty parameter map and posting the signed string as the
 * raw request body to the age-result URL. No handler is taken, so any reply is left to
 * GetAgeResultHttp. A failure at signing or at body creation is only logged and stops the request.
 */
package com.weldatra.process;

import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.config.ApiUrls;
import com.weldatra.sign.SignUtils;
import com.weldatra.http.GetAgeResultHttp;
import com.weldatra.paysdk.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * 获取年龄结果
 */
public class GetAgeResultProcess {
    /**
     * The map is signed with no entries, so the body holds only whatever SignUtils.sign produces
     * from an empty map.
     */
    public void post() {
        Map<String, String> postSign = new HashMap<String, String>();
        String param = SignUtils.sign(postSign);
        if (TextUtils.isEmpty(param)) {
            LogUtil.error("GetAgeResultProcess", "请求失败：post param is null");
        } else {
            RequestParams params = new RequestParams();
            LogUtil.info("GetAgeResultProcess", "fun#post postSign:" + postSign.toString());
            try {
                params.setBodyEntity(new StringEntity(param));
            } catch (UnsupportedEncodingException e) {
                LogUtil.error("GetAgeResultProcess", "fun#post UnsupportedEncodingException:" + e);
                params = null;
            }

            if (params == null) {
                LogUtil.error("GetAgeResultProcess", "fun#post RequestParams is null");
            } else {
                GetAgeResultHttp http = new GetAgeResultHttp();
                http.post(ApiUrls.getInstance().getAgeResultUrl(), params);
            }
        }
    }
}
