/*
 * Keeps an access token, serialized with Gson, in private SharedPreferences together with the
 * wall-clock time it was saved, and caches the parsed token in memory. isTokenValid compares the
 * time elapsed since saving, plus a two-second margin, against the token's expiry.
 */
package com.jalnelix.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.modelv2.TokenInfoData;
import com.google.gson.Gson;

import logging.AppLog;

import util.CommonUtils;

public class TokenManager {

    /**
     * Lazily created from the SDK's application context on first getInstance call.
     */
    private static TokenManager sTokenManager;
    public static final int DIFF_TIME = 2;

    private static final String SP_JALNELIX_TOKENT = "sp_jalnelix_token";
    private static final String SP_TOKENT_NAME = "sp_jalnelix_token_name";
    private static final String SP_JALNELIX_START_TIME = "sp_jalnelix_start_time";

    private SharedPreferences mSharedPreferences;
    private TokenInfoData mCurentTokenInfoData;
    private Gson mGson = CommonUtils.createGson();

    private TokenManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_TOKENT_NAME, Context.MODE_PRIVATE);
    }


    public static TokenManager getInstance() {
        if (sTokenManager == null) {
            synchronized (TokenManager.class) {
                sTokenManager = new TokenManager(JalnelixSDKManager.getApp());
            }
        }
        return sTokenManager;
    }

    /**
     * Removes only the token entry; the saved start time stays until the next saveToken.
     */
    public void clearToken(){
        mCurentTokenInfoData=null;
        if(mSharedPreferences.contains(SP_JALNELIX_TOKENT)){
            mSharedPreferences.edit().remove(SP_JALNELIX_TOKENT).commit();
        }
    }

    /**
     * Parses the stored JSON only when nothing is cached; an empty or missing entry leaves the
     * result null.
     */
    public synchronized TokenInfoData getToken() {
        if (mCurentTokenInfoData == null) {
            String data = mSharedPreferences.getString(SP_JALNELIX_TOKENT, "");
            if (!TextUtils.isEmpty(data)) {
                mCurentTokenInfoData = mGson.fromJson(data, TokenInfoData.class);
            }
        }
        return mCurentTokenInfoData;
    }

    public long getTokenStartTime() {
        // Stored as a string of milliseconds, defaulting to "0"; a non-numeric value throws
        // NumberFormatException, which isTokenValid catches.
        return Long.valueOf(mSharedPreferences.getString(SP_JALNELIX_START_TIME, "0"));
    }

    /**
     * 计算token是否有效
     * @return true 有效， false 无效
     */
    public boolean isTokenValid() {
        TokenInfoData token = getInstance().getToken();
        if (token == null) {
            AppLog.log("token == null");
            return false;
        }

        try {
            // Adds DIFF_TIME seconds, so the token is treated as expired two seconds early. For
            // expiry 3600, saved 3,598,000 ms ago: 3,598,000 + 2,000 = 3,600,000, which is not
            // below 3,600,000, so the token is invalid.
            long time = System.currentTimeMillis() - getInstance().getTokenStartTime() + DIFF_TIME * 1000;
            long tokenDuration = Long.valueOf(getInstance().getToken().getExpiresIn()) * 1000;
            AppLog.log("token isValid " + (time < tokenDuration));
            return time < tokenDuration;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Overwrites the cache and persists the token with the current time as its start. commit
     * writes synchronously before returning.
     */
    public synchronized void saveToken(TokenInfoData tokenInfoData) {
        mCurentTokenInfoData = tokenInfoData;
        String data = mGson.toJson(tokenInfoData, TokenInfoData.class);
        mSharedPreferences.edit()
                .putString(SP_JALNELIX_TOKENT, data)
                .putString(SP_JALNELIX_START_TIME, "" + System.currentTimeMillis())
                .commit();

    }
}
