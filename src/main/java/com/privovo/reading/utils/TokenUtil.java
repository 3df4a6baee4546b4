/*
 * Builds signed strings. sign appends today's UTC date as yyyy-MM-dd to the data and passes the
 * result with a key to CryptoUtil.encrypt. The output for the same data and key therefore changes
 * when the UTC day changes. signWithHash derives the key as the middle 16 characters of the
 * token's MD5 hex.
 */
package com.privovo.reading.utils;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Token生成
 */

    public class TokenUtil {

    /**
     * A fixed 16-character value, computed once when the class loads.
     */
    public final static String DOMAIN_TOKEN=md5Short("www.publisher.example");

    public static String sign(String data, String key) {
        String timeStr = formatUtcDate(new Date());
        data += timeStr;
        return CryptoUtil.encrypt(data, key);
    }

    public static String signWithHash(String data, String token) {
        String key = TokenUtil.md5Short(token);
        return sign(data,key);
    }

    /**
     * Get value of md5 digest.
     */
    public static String md5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");//对信息消息先做一次摘要
            //更新摘要中的一部分
            digest.update(string.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each digest byte becomes two uppercase hex digits, so MD5's 16 bytes make 32
                // characters. getBytes uses the platform default charset.
                hexString.append(String.format("%02X", b));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("TokenUtil",e.getMessage(),e);
            CrashReport.postCatchedException(e);
        }
        // Reached only if MD5 is unavailable. The input then comes back unhashed.
        return string;
    }

    /**
     * Get value of truncated md5 digest.
     */
    public static String md5Short(String string) {
        // Keeps hex characters 8 to 23, the middle 16 of the 32.
        return md5(string).substring(8, 24);
    }


    public static String formatUtcDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }
}
