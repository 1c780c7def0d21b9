/*
 * Push client for vivo phones, built on BasePushClient. startPush initializes the vivo PushClient
 * with the privacy statement accepted and turns push on. When the state code is 0, it fetches the
 * registration id and passes a non-empty id to onRegIdReceived with the channel name "vivo".
 * stopPush turns push off, and isSupport checks the ROM through RomChecker rather than through the
 * vivo client.
 */
package app.push2;

import android.text.TextUtils;
import android.util.Log;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import app.pushcore.BasePushClient;
import app.galroren.GalroRen;

import device.rom.RomChecker;

public class VivoPushService extends BasePushClient {

    private static final String TAG = "GalroRen.Vivo";

    @Override
    public void startPush() {
        PushConfig pushConfig = new PushConfig.Builder().agreePrivacyStatement(true).build();
        PushClient pushClient = PushClient.getInstance(context);
        // Both start and stop do nothing beyond a log line when the vivo client reports no
        // support.
        if (pushClient.isSupport()) {
            // 当前手机ROM支持该组建使用
            Log.d(TAG, "startGalroRenService: VIVO手机推送服务启动");
            try {
                pushClient.initialize(pushConfig);
            } catch (VivoPushException e) {
                // An initialization failure is rethrown unchecked, so startPush ends before push
                // is turned on.
                throw new RuntimeException(e);
            }
            // 开启推送服务
            pushClient.turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int code) {
                    // Only code 0 leads to the id request; any other code is dropped without a
                    // log.
                    if (code == 0) {
                        PushClient pushClient = PushClient.getInstance(context);
                        pushClient.getRegId(new IPushQueryActionListener() {
                            @Override
                            public void onSuccess(String regId) {
                                if (GalroRen.isDebug()){
                                    Log.i(TAG, String.format("onStateChanged: VIVO  regId[%s] code[%d]"
                                            , regId, code));
                                }
                                // Empty or null ids are not forwarded.
                                if (!TextUtils.isEmpty(regId)){
                                    onRegIdReceived(regId, "vivo");
                                }
                            }
                            @Override
                            public void onFail(Integer integer) {
                            }
                        });
                    }
                }
            });
        } else {
            // 当前手机ROM不支持该组建使用
            Log.d(TAG, "startGalroRenService: 该vivo手机不支持消息推送服务");
        }
    }

    @Override
    public void stopPush() {
        PushClient pushClient = PushClient.getInstance(context);
        if (pushClient.isSupport()) {
            // 当前手机ROM支持该组建使用
            // 停止推送服务
            pushClient.turnOffPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int code) {
                    // Logged for every code, success or not.
                    Log.d(TAG, "停止vivo推送---》》");
                }
            });
        } else {
            // 当前手机ROM不支持该组建使用
            Log.d(TAG, "vivo不支持推送服务");
        }
    }

    @Override
    public boolean isSupport() {
        return RomChecker.isVivo();
    }
}
