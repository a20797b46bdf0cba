package com.weldatra.sign;

import android.text.TextUtils;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.utils.Base64Codec;
import com.weldatra.paysdk.utils.GameInfoReader;
import com.weldatra.paysdk.utils.TimeUtils;
import com.weldatra.session.AccountManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Signs a request body: the parameters, the time and the logged-in account's token go into JSON with
 * md5_sign, the md5 of their values in key order followed by the game's access_key; the JSON is sent
 * Base64-encoded. Gives "" when the game has no access_key or signing fails.
 */
public class SignUtils {

    public static String sign(Map<String, String> params) {
        String accessKey = GameInfoReader.getInstance().getAccessKey(MCApiFactory.getMCApi().getContext());
        // Without an access_key nothing is built, and the caller gets "".
        if (TextUtils.isEmpty(accessKey)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are skipped, so their keys are neither sent nor signed.
                if (entry.getValue() != null) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            // Added after the parameters, so it replaces a parameter named time. The token below
            // does the same.
            json.put("time", TimeUtils.currentTimestamp());
            if (!TextUtils.isEmpty(AccountManager.getInstance().getAccountToken())) {
                json.put("token", AccountManager.getInstance().getAccountToken());
            }
            // Computed before md5_sign is put, so the hash covers every other key but not itself.
            json.put("md5_sign", md5(json, accessKey));
            return Base64Codec.encode(json.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            // Any failure gives "", the same as a missing access_key.
            return "";
        }
    }

    public static String md5(JSONObject json, String accessKey) throws Exception {
        List<String> keys = new ArrayList<>();
        for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        // Keys sort in String order and values are joined with no separator. With a=1, b=2 and
        // time=T, the hashed text is "12T" followed by the access_key.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // getString turns a number into its text, so a numeric time is hashed as its digits.
            sb.append(json.getString(key));
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest((sb + accessKey).getBytes("UTF-8"));
        // BigInteger(1, …) reads the digest as positive, and %032x keeps leading zeros. A digest
        // starting 0x0f gives "0f…", always 32 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
