/*
 * Adds request-signing fields to the caller's parameter map in place and returns that same map.
 * Both methods put the current Unix time in seconds, a sign made by MD5 from that time, a fixed
 * key and the ANDROID tag, and a companyId read from the application's shared preferences. addSign
 * also adds the stored token and a millisecond timestamp, while addUserId adds the stored user id.
 */
package com.valtevex.utils;

import com.valtevex.app.wxapi.MD5;
import com.valtevex.base.DemoApplication;

import java.util.Map;

public class SignUtil {
    private volatile static SignUtil instance;
    private static final String sign = "SIGN_KEY_PLACEHOLDER";

    private SignUtil() {
    }

    public static SignUtil getInstance() {
        // Double-checked locking: with the volatile field, other threads see the instance only
        // after it is fully constructed.
        if (instance == null) {
            synchronized (SignUtil.class) {
                if (instance == null) {
                    instance = new SignUtil();
                }
            }
        }
        return instance;
    }

    public Map<String, String> addSign(Map<String, String> paramsMap) {
        int companyId = DemoApplication.getInstance().iSharedPreferences.getInt("companyId", 1);
        String token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        token = token == null ? "" : token;
        // A stored companyId of 0 is treated like a missing one, so 0 is never sent.
        if (companyId == 0) {
            companyId = 1;
        }
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        paramsMap.put("timestamp", time);
        // ts reads the clock separately, so near a second boundary it can land in a later second
        // than timestamp.
        paramsMap.put("ts", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("sign", MD5.getMD5(time + sign + "ANDROID"));
        paramsMap.put("token", token);
        paramsMap.put("from", "ANDROID");
        paramsMap.put("companyId", String.valueOf(companyId));
        return paramsMap;
    }

    public Map<String, String> addUserId(Map<String, String> paramsMap) {
        // A missing userId is sent as 0.
        int userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId", 0);
        int companyId = DemoApplication.getInstance().iSharedPreferences.getInt("companyId", 1);
        if (companyId == 0) {
            companyId = 1;
        }
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        paramsMap.put("timestamp", time);
        paramsMap.put("sign", MD5.getMD5(time + sign + "ANDROID"));
        paramsMap.put("userId", String.valueOf(userId));
        paramsMap.put("from", "ANDROID");
        paramsMap.put("companyId", String.valueOf(companyId));
        return paramsMap;
    }
}
