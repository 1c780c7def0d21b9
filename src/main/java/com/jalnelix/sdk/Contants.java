package com.jalnelix.sdk;

import com.jalnelix.sdk.core.JalnelixSDKManager;

public class Contants {

	public static final String ACTION_CALLSTATE = "com.jalnelix.call.state";

    public static final String INTENT_KEY_NATIONCODE ="intent_key_nationcode";
    public static final String INTENT_KEY_PHONE ="intent_key_phone";
    public static final String INTENT_KEY_ACTION ="intent_key_action";
    public static final String INTENT_KEY_DEPID ="intent_key_depid";

    public static final String CALLBACK_TO_RECEIVER ="com.doordusdk.mobile.push";
    
    public static final String TEST_SERVICE="TEST_SERVICE";
    public static final String FORMAL_SERVICE="FORMAL_SERVICE";
    public static final String BETA_SERVICE="BETA_SERVICE";

    /**
     * Resolves through the SDK's application context on each call, so it needs JalnelixSDKManager to
     * hold an app first; before that the result depends on what getApp returns.
     */
    public static String getPackageName(){
        return JalnelixSDKManager.getApp().getPackageName();
    }
}
