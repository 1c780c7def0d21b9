/*
 * Hands ad SDK initialization to a static list of registered loaders, trying them in registration
 * order and stopping at the first one that returns true. The same context, type, id, key and
 * callback go to every loader tried. The overall result tells the caller whether any loader
 * accepted the request.
 */
package com.lordavo.mobile.business.ad;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdSdkInitLoader {

    public interface InitResultCallback {
        void onResult(boolean ready);
    }

    public interface IInitLoader {
        /**
         * 初始化广告SDK
         * @param type 广告类型
         * @param id 媒体ID
         * @param s 秘钥
         * @param c 结果回调
         */
        boolean initSDK(Context context, int type, String id, String s, InitResultCallback c);
    }

    /**
     * Registration order sets priority. Adding the same loader twice makes it be tried twice, and
     * removeLoader drops only its first occurrence, as ArrayList.remove(Object) does.
     */
    private static final List<IInitLoader> sLoaders = new ArrayList<>();

    public static void addLoader(IInitLoader loader) {
        sLoaders.add(loader);
    }

    public static void removeLoader(IInitLoader loader) {
        sLoaders.remove(loader);
    }

    public static boolean initSDK(Context context, int type, String id, String s, InitResultCallback c) {
        // 秘钥不写入日志
        Log.d("Bsh.AdSdk", String.format("initSDK: type[%s] id[%s] key[%s]", type, id, s != null ? "***" : null));
        // A false return means this loader declined, so the next loader gets the identical
        // arguments.
        for (IInitLoader loader : sLoaders) {
            if (loader.initSDK(context, type, id, s, c)) {
                Log.d("Bsh.AdSdk", String.format("success initSDK: type[%s] name[%s] ",
                        type, loader.getClass().getName()));
                return true;
            } else {
                Log.d("Bsh.AdSdk", String.format("failure initSDK: type[%s] name[%s] ",
                        type, loader.getClass().getName()));
            }
        }
        // Reached when no loader is registered or every registered loader declined.
        return false;
    }
}
