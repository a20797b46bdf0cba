/*
 * Sends the user's real name and ID card number, with the current user and game ids, as a signed
 * body to the certificate URL through HttpRequestTask. Callers set both fields with the setters
 * and then call post with a Handler. Unlike the fields, the session ids are read at each post and
 * are not stored. Signing, the empty-sign check and the encoding fallback run in the same order as
 * in the other request classes in this package.
 */
package com.weldatra.process;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.config.ApiUrls;
import com.weldatra.http.HttpRequestTask;
import com.weldatra.session.AccountManager;
import com.weldatra.session.GameManager;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.sign.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class CertificateProcess {
    private String idCard;
    private String realName;

    /**
     * Returns without sending when the handler is null or the signed string is empty; otherwise it
     * hands the request to HttpRequestTask.
     */
    public void post(Handler handler) {
        String postSign = "";

        if (handler == null) {
            LogUtil.e("CertificateProcess", "fun#post handler is null");
            return;
        }

        // params
        Map<String, String> params = new HashMap<String, String>();
        // Unset fields go into the map as null; SignUtils leaves a null out of the body and the
        // signature.
        params.put("idcard", idCard);
        params.put("real_name", realName);
        // Read on every call, so a post made after an account switch carries the new user id.
        params.put("user_id", AccountManager.getInstance().getUserId());
        params.put("game_id", GameManager.getInstance().getGameId());

        // sign key
        postSign = SignUtils.sign(params);

        if (TextUtils.isEmpty(postSign)) {
            LogUtil.e("CertificateProcess", "fun#post param is null");
            return;
        }

        // http post
        RequestParams requestParams = new RequestParams();

        // only the keys are logged: the values hold the ID card number and real name
        LogUtil.d("CertificateProcess", "fun#post postSign:" + params.keySet().toString());

        try {
            requestParams.setBodyEntity(new StringEntity(postSign));
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("CertificateProcess", "fun#post UnsupportedEncodingException:" + e);
            // Setting the params to null sends the encoding failure to the logging branch below.
            requestParams = null;
        }

        if (requestParams != null) {
            new HttpRequestTask(handler).post(ApiUrls.getInstance().getCertificateUrl(), requestParams);
        } else {
            LogUtil.e("CertificateProcess", "fun#post RequestParams is null");
        }
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
