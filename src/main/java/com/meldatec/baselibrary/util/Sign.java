/*
 * Produces a signature as the lowercase hex MD5 of the input with a fixed suffix appended; if MD5
 * is unavailable, the result is an empty string.
 */
package com.meldatec.baselibrary.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类描述：签名工具
 */
public class Sign {
    /**
     * 生成签名字符串
     */
    public static String strToMd5(String str) {
        byte[] data = new byte[0];
        byte[] input = (str + "SIGN_SALT_PLACEHOLDER").getBytes();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            data = digest.digest(input);
        } catch (NoSuchAlgorithmException e) {
            MyLog.w("MD5","md5 error");
            MyLog.d("MD5",e.toString());
        }
        StringBuilder sb = new StringBuilder();
        for(byte b : data) {
            // Masking gives the unsigned value and the padding keeps two digits per byte: -1
            // becomes "ff", 10 becomes "0a".
            int val = b & 255;
            if(val < 16) {
                sb.append("0");
            }

            sb.append(Integer.toHexString(val));
        }

        return sb.toString();
    }
}
