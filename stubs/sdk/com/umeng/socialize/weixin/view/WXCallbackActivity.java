// Stand-in for the Umeng share SDK (com.umeng.socialize): the screen WeChat returns to. It hands WeChat's
// intent to the WeChat SDK, which calls onReq/onResp, and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        try {
            WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this);
        } catch (RuntimeException e) {
            // not an intent from WeChat
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * This stub's empty onResp passes WeChat's answer to no Umeng listener, unlike Umeng's
     * activity, which hands it on to its WeChat handler.
     */
    @Override
    public void onResp(BaseResp resp) {
    }
}
