/*
 * Handles responses that WeChat returns to the app and adds one case on top of the inherited
 * handling: after a mini program was launched, its extMsg is shown as a tip. The tip goes on the
 * activity the user was on, found through the application delegate's activity list, or on a global
 * tip when no such activity is found.
 */
package com.lordavo.mobile.wxapi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.UICommon;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import app.lifecycle.MessageBus;

import java.util.List;

import ui.tophint.ToastUtils;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        // The parent runs first, so its callback handling still applies to every response,
        // mini-program ones included.
        super.onResp(baseResp);

        // The type constant and the instanceof check together guard the cast on the next line.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM
                && baseResp instanceof WXLaunchMiniProgram.Resp) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性

            String extMsg = launchMiniProgramResp.extMsg;
            // A null or empty extMsg is only logged, and nothing is shown to the user.
            if (TextUtils.isEmpty(extMsg)) {
                Log.e("Bsh", "open WechatMiniProgram extMsg is Empty");
                return;
            }

            MessageBus delegate = BaseApplication.getDelegate();
            Activity topActivity = delegate.getCurrentActivity();
            // When this callback activity is itself on top, the code takes the entry at index 1 of
            // the delegate's list instead; with fewer than two entries there is no host, and
            // topActivity becomes null.
            if (topActivity instanceof WXEntryActivity) {
                List<Activity> list = delegate.getActivities();
                if (list.size() >= 2) {
                    topActivity = list.get(1);
                } else {
                    topActivity = null;
                }
            }
            // With no host activity, a global warn-type tip is used; otherwise a red tip is
            // attached to the host.
            if (topActivity == null) {
                UICommon.showTip(UICommon.TipType.warn, extMsg, Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showRedTipShort(topActivity, extMsg);
            }
        }
    }
}
