/*
 * Stores the user's identity (open id, phone, nation code) and the push topic list in a private
 * SharedPreferences file and caches the three identity strings in fields. Each getter reads its
 * preference only while the cached field is empty, and saveUserInfo fills the cache before
 * writing, so reads after a save return the new values at once. Topics are never cached here: each
 * getTopics call rebuilds a list from the stored string set. A single instance is built lazily
 * with the SDK's application context from JalnelixSDKManager.getApp().
 */
package com.jalnelix.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnelix.sdk.core.JalnelixSDKManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserInfoSettingManager {
    /**
     * Name of the preferences file; the other constants are keys inside it.
     */
    private static final String SP_USERINFO_SETTTING_NAME = "sp_userinfo_setting_name";
    private static final String SP_OPEN_ID_KEY = "sp_open_id_key";
    private static final String SP_PHONE_KEY = "sp_phone_key";
    private static final String SP_NATION_CODE_KEY = "sp_nation_code_key";
    private static final String SP_TOPIC_KEY = "sp_topic_key";
    private SharedPreferences mSharedPreferences;
    private Context mContext;
    private static UserInfoSettingManager sUserInfoSettingManager;
    private String mOpenId;
    private String mPhone;
    private String mNationCode;

    private UserInfoSettingManager(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(SP_USERINFO_SETTTING_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Built on first use, with JalnelixSDKManager.getApp() as the context for opening the
     * preferences file.
     */
    public static UserInfoSettingManager getInstance() {
        if(sUserInfoSettingManager == null) {
            synchronized (UserInfoSettingManager.class) {
                sUserInfoSettingManager = new UserInfoSettingManager(JalnelixSDKManager.getApp());
            }
        }
        return sUserInfoSettingManager;
    }



    public String getOpenId() {
        // Missing keys read back as "", so these getters return "" rather than null when nothing
        // was saved, and an empty cached value triggers a fresh read each time.
        if(TextUtils.isEmpty(mOpenId)) {
            mOpenId = mSharedPreferences.getString(SP_OPEN_ID_KEY, "");
        }
        return mOpenId;
    }

    public String getPhone() {
        if(TextUtils.isEmpty(mPhone)) {
            mPhone = mSharedPreferences.getString(SP_PHONE_KEY, "");
        }
        return mPhone;
    }

    public String getNationCode() {
        if(TextUtils.isEmpty(mNationCode)) {
            mNationCode = mSharedPreferences.getString(SP_NATION_CODE_KEY, "");
        }
        return mNationCode;
    }

    /**
     * The stored set is copied into a new ArrayList, so callers may change it freely; duplicates
     * are already gone and the order follows the HashSet, not the order of saving.
     */
    public List<String> getTopics() {
        Set<String> tempSet = new HashSet<>();
        Set<String> topicSet = mSharedPreferences.getStringSet(SP_TOPIC_KEY, tempSet);
        return new ArrayList<>(topicSet);
    }

    /**
     * An open id alone is enough; otherwise both phone and nation code must be non-empty.
     */
    public boolean hasUserInfoSetting() {
        String openId = getOpenId();
        if(!TextUtils.isEmpty(openId)) {
            return true;
        }

        String phone = getPhone();
        String nationCode = getNationCode();

        return !TextUtils.isEmpty(nationCode) && !TextUtils.isEmpty(phone);

    }

    /**
     * Written asynchronously with apply; the cached fields are updated to the new values.
     */
    public void saveUserInfo(String nationCode, String phone, String openId) {
        // Cache updated before the write, so getters return these values even before apply
        // finishes on disk.
        mNationCode = nationCode;
        mPhone = phone;
        mOpenId = openId;
        mSharedPreferences.edit()
                .putString(SP_NATION_CODE_KEY, nationCode)
                .putString(SP_PHONE_KEY, phone)
                .putString(SP_OPEN_ID_KEY, openId)
                .apply();

    }

    public UserInfoSettingManager saveTopics(List<String> topics) {
        // Converting to a set drops duplicates and order; the list must not be null.
        Set<String> topicSet = new HashSet<>(topics);
        mSharedPreferences.edit().putStringSet(SP_TOPIC_KEY, topicSet).apply();
        return this;
    }

    /**
     * Clears cached identity and removes each stored key that exists; TopicManager keeps its own
     * in-memory list, so that needs TopicManager.clear as well.
     */
    public void clear() {
        mOpenId = null;
        mPhone = null;
        mNationCode = null;

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if(mSharedPreferences.contains(SP_TOPIC_KEY)) {
            editor.remove(SP_TOPIC_KEY);
        }

        if(mSharedPreferences.contains(SP_NATION_CODE_KEY)) {
            editor.remove(SP_NATION_CODE_KEY);
        }

        if(mSharedPreferences.contains(SP_PHONE_KEY)) {
            editor.remove(SP_PHONE_KEY);
        }

        if(mSharedPreferences.contains(SP_OPEN_ID_KEY)) {
            editor.remove(SP_OPEN_ID_KEY);
        }

        // commit writes synchronously, unlike the apply used by the save methods.
        editor.commit();
    }


}
