/*
 * Holds one shared WeChat API instance and passes WeChat responses on to registered pay listeners.
 * getApi creates the instance lazily, preferring an IWXAPI found in ResultCache. It registers the
 * app at most once, and only when WeChat is installed. A static initializer gives ResultCache a
 * consumer that routes BaseResp objects to dispatchResult. dispatchResult calls success, cancel or
 * error on every non-null listener, chosen by errCode. All state here is static and shared
 * process-wide.
 */
package app.wxpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config2.AppConfig;
import app.lifecycle.LifecycleManager;

import shop.image.ResultCache;

import java.util.ArrayList;
import java.util.List;

public abstract class WxApiProvider {

    /**
     * Once set by getApi it is never replaced.
     */
    public static IWXAPI api;
    /**
     * 是否已调用 registerApp
     */
    public static boolean isRegistered;

    public static IWXAPI getApi() {
        if (api == null) {
            Object cache = ResultCache.get();
            if (cache instanceof IWXAPI) {
                api = (IWXAPI) cache;
            } else {
                api = WXAPIFactory.createWXAPI(LifecycleManager.getInstance().getApplication(), AppConfig.getToken());
            }
        }

        // 微信已安装时只注册一次
        if (!isRegistered && api.isWXAppInstalled()) {
            isRegistered = true;
            api.registerApp(AppConfig.getToken());
        }
        return api;
    }

    static {
        // Runs when the class is first initialized; only from then on do ResultCache objects reach
        // onResponse.
        ResultCache.setConsumer(o -> onResponse(o));
    }

    public static void onResponse(Object o) {
        if (o instanceof BaseResp) {
            dispatchResult((BaseResp) o);
        }
    }

    public static void dispatchResult(BaseResp resp) {
        for (int i = 0; i < listeners.size(); i++) {
            WxPayListener l = listeners.get(i);
            if (l != null) {
                // ERR_OK maps to success and ERR_USER_CANCEL to cancel; any other code, for
                // example a failed send, goes to error.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        l.onWxPaySuccess(resp);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        l.onWxPayCancel(resp);
                        break;
                    default:
                        l.onWxPayError(resp);
                }
            }
        }
    }

    public interface WxPayListener {

        void onWxPaySuccess(BaseResp resp);

        void onWxPayCancel(BaseResp resp);

        void onWxPayError(BaseResp resp);
    }

    public static List<WxPayListener> listeners = new ArrayList<>();

    public static void addListener(WxPayListener listener) {
        // Duplicates by equals are ignored, so a listener is called at most once per response.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(WxPayListener listener) {
        listeners.remove(listener);
    }
}
