/*
 * Supplies the current session's credentials to the SDK core. The token and sign key come from the
 * TokenInfoData held by TokenManager, and the user and open ids come from the SIP section of the
 * login info held by SipInfoManager. Each getter returns null whenever the login info, its SIP
 * section or the token data is absent.
 */
package com.jalnelix.sdk;

import com.jalnelix.sdk.core.IJalnelixUserAPI;
import com.jalnelix.sdk.modelv2.LoginInfo;
import com.jalnelix.sdk.modelv2.TokenInfoData;

public class JalneLixUserInfoAPIImpl implements IJalnelixUserAPI {

    @Override
    public String getToken() {
        TokenInfoData data = TokenManager.getInstance().getToken();
        if (null != data) {
            return data.getToken();
        }
        return null;
    }

    @Override
    public String getSignKey() {
        TokenInfoData data = TokenManager.getInstance().getToken();
        if (null != data) {
            return data.getSignKey();
        }
        return null;
    }

    @Override
    public String getUserId() {
        // Both id getters walk the same two levels, login info then its SIP section, and return
        // null at the first missing level.
        SipInfoManager infoManager = SipInfoManager.getInstance();
        LoginInfo loginInfo = infoManager.getLoginInfo();
        if (null == loginInfo) {
            return null;
        }
        LoginInfo.SipInfoData sipInfo = loginInfo.getSdkInfo();
        if (null != sipInfo) {
            return sipInfo.getUserId();
        }
        return null;
    }

    @Override
    public String getOpenId() {
        SipInfoManager infoManager = SipInfoManager.getInstance();
        LoginInfo loginInfo = infoManager.getLoginInfo();
        if (null != loginInfo) {
            LoginInfo.SipInfoData sipInfo = loginInfo.getSdkInfo();
            if (null == sipInfo) {
                return null;
            }
            return sipInfo.getOpenId();
        }
        return null;
    }
}
