/*
 * A short-lived service that, on each start, registers the logged-in SIP account when the runtime
 * is ready and no registration is pending, then stops itself.
 */
package com.jalnelix.sdk.sip;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.jalnelix.sdk.JalneLixSipRuntime;
import com.jalnelix.sdk.SDKConfigManager;
import com.jalnelix.sdk.SipInfoManager;
import com.jalnelix.sdk.modelv2.LoginInfo;
import com.jalnelix.sdk.vo.SipProfileConfig;

/**
 * 用登录信息中的 SIP 账号向 SIP 服务器注册，结果由注册监听回调
 */
public class SipRegisterReceiver extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LoginInfo loginInfo = SipInfoManager.getInstance().getLoginInfo();
        LoginInfo.SipInfoData sipInfo = loginInfo == null ? null : loginInfo.getSdkInfo();
        // startListener is checked last, so the pending flag is set only when an account number
        // and a ready runtime exist; otherwise nothing is registered.
        if (sipInfo != null && !TextUtils.isEmpty(sipInfo.sipNo) && JalneLixSipRuntime.get().isReady()
                && SipRegisterListener.singleListener.startListener()) {
            // An empty udpPort leaves the bare domain, while a port of 5062 gives domain:5062.
            String server = TextUtils.isEmpty(sipInfo.udpPort) ? sipInfo.sipDomain : sipInfo.sipDomain + ":" + sipInfo.udpPort;
            SipProfileConfig config = new SipProfileConfig.Builder(sipInfo.sipNo, sipInfo.sipPassword, server)
                    .setTransportType(SDKConfigManager.getManager().getSipTransportType())
                    .build();
            JalneLixSipRuntime.getServiceInternal().registerSipAccount(config);
        }
        // stopSelf(startId) stops only if no newer start has arrived, and START_NOT_STICKY keeps
        // the system from restarting the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
