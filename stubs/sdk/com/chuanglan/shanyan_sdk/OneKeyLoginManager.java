// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): plain sign-in stand-in. One-key
// login needs the carrier's network, which this device does not have: the auth page fails to open (1023),
// unless a test sets `token`; then the page opens (1000) and the user's login answers 1000 with {"token": that token}.
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_PREFETCH_SUCCESS = 1022;
    public static final int CODE_NO_CARRIER_NETWORK = 1023;

    /** The login token the carrier would hand out; null: no carrier network here. */
    public static String token;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private ShanYanUIConfig mConfig;
    private ActionListener mActionListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The config is kept but never read, since no auth page is drawn.
     */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
        mConfig = config;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /** Prefetches the number of the SIM for the auth page: fails (1023) without a carrier network. */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (token == null) {
            listener.getPhoneInfoStatus(CODE_NO_CARRIER_NETWORK, "{\"innerDesc\":\"no carrier network\"}");
        } else {
            listener.getPhoneInfoStatus(CODE_PREFETCH_SUCCESS, "{}");
        }
    }

    /**
     * isFinish is ignored, whereas in the SDK it decides whether the auth page closes itself after
     * login; here the answer comes at once, with no user step.
     */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener) {
        String loginToken = token;
        if (loginToken == null) {
            openLoginAuthListener.getOpenLoginAuthStatus(CODE_NO_CARRIER_NETWORK, "{\"innerDesc\":\"no carrier network\"}");
            return;
        }
        openLoginAuthListener.getOpenLoginAuthStatus(CODE_SUCCESS, "{}");
        if (mActionListener != null) {
            mActionListener.ActionListner(2, 1, "agreement checked");
        }
        oneKeyLoginListener.getOneKeyLoginStatus(CODE_SUCCESS, "{\"token\":\"" + loginToken + "\"}");
    }

    /** Closes the auth page (it is never shown here). */
    public void finishAuthActivity() {
    }
}
