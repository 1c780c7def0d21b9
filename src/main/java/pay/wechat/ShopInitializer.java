/*
 * Keeps one process-wide IWXAPI handle and a static list of payment result listeners. getApi
 * builds the handle on first use and registers the app id once the app is found installed.
 * dispatchResult fans a single BaseResp out to every listener according to its error code. The
 * list holds strong references, so a listener stays registered until removeListener is called.
 */
package pay.wechat;

import com.lordavo.mobile.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public abstract class ShopInitializer {

    public static IWXAPI api;
    public static boolean registered;

    /**
     * registered turns true only when the app is installed. A call made before installation
     * therefore leaves it false, and the next call tries to register again.
     */
    public static IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(BaseApplication.getRealApplication(), "YOUR_WX_APP_ID");
        }
        if (!registered && api.isWXAppInstalled()) {
            registered = true;
            // 将应用的appId注册到微信
            api.registerApp("YOUR_WX_APP_ID");
        }
        return api;
    }

    /**
     * Maps errCode 0 to success, -2 to cancel, and any other code to error. Null entries are
     * skipped, and each remaining listener gets exactly one callback.
     */
    public static void dispatchResult(BaseResp resp) {
        for (int i = 0; i < payListeners.size(); i++) {
            PayResultListener listener = payListeners.get(i);
            if (listener != null) {
                if (resp.errCode == 0) {
                    listener.onWxPaySuccess(resp);
                } else if(resp.errCode == -2) {
                    listener.onWxPayCancel(resp);
                } else {
                    listener.onWxPayError(resp);
                }
            }
        }
    }

    /**
     * The contains check, which relies on equals, keeps a single entry per listener, so adding the
     * same listener twice still yields one callback per result.
     */
    public static void addListener(PayResultListener listener) {
        if (!payListeners.contains(listener)) {
            payListeners.add(listener);
        }
    }

    /**
     * Removes the first matching entry; removing a listener that was never added leaves the list
     * unchanged.
     */
    public static void removeListener(PayResultListener listener) {
        payListeners.remove(listener);
    }

    public static List<PayResultListener> payListeners = new ArrayList<>();

    public interface PayResultListener {
        void onWxPaySuccess(BaseResp resp);
        void onWxPayError(BaseResp resp);
        void onWxPayCancel(BaseResp resp);
    }
}
