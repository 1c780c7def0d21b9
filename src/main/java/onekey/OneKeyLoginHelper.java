/*
 * Wraps the one-key login SDK: number prefetch as an RxJava Single, and the authorization page
 * config.
 */
package onekey;

import android.content.Context;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import io.reactivex.Single;

/**
 * 一键登录：预取本机号码、授权页样式
 */
public abstract class OneKeyLoginHelper {

    /**
     * 授权页上其它登录方式的入口
     */
    public interface AuthViewListener {
        void onThirdLoginClick();

        void onVerifyCodeClick();

        void onWeixinClick();
    }

    /**
     * 预取号：成功后才能拉起授权页
     */
    public static Single<String> prefetchPhone() {
        // Each subscription starts a new prefetch; any code but success fails the Single with the
        // SDK's result text as the message.
        return Single.create(emitter -> OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
            if (1022 == code) {//预取号成功
                emitter.onSuccess(result);
            } else {
                emitter.onError(new Exception(result));
            }
        }));
    }

    public static ShanYanUIConfig buildAuthTheme(Context context, AuthViewListener listener) {
        // Returns a config with the builder's defaults only.
        return new ShanYanUIConfig.Builder().build();
    }
}
