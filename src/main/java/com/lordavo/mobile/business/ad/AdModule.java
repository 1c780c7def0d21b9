/*
 * Ties ad SDK setup to app and user lifecycle events. On app create it registers with EventBus and
 * adds an AdSdkLoader to AdSdkInitLoader. If the user has already accepted the agreement, it then
 * reads the device OAID and starts the WillMill SDK. Otherwise a later UserAgreementEvent starts
 * the SDK, though without reading the OAID. Login reads the OAID again, logout clears AdBusiness
 * ad state, and AdSdkLoader starts the SDK at most once per loader.
 */
package com.lordavo.mobile.business.ad;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import ad.banner.AdSdk2;

import ads.callback.InitListener;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;

import event.UserAgreementEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.constants2.AppContextHolder;

import app.lifecycle4.AppLifecycleCallback;

public class AdModule implements AppLifecycleCallback {

    @Override
    public void onAppCreate(Context context) {
        // Registers for UserAgreementEvent so the SDK can start once the user agrees later.
        EventBus.getDefault().register(this);
        // Added before the initWillMillAdSDK call below, so a loader that handles
        // SOURCE_AD_WillMill is already registered when that request is made.
        AdSdkInitLoader.addLoader(new AdSdkLoader());
        boolean hasAcceptedAgreement = NewAgreementDialog.hasAcceptedAgreement();
        if (hasAcceptedAgreement) {
            initOAID();
            initWillMillAdSDK();
        } else {
            Log.d("BSH_SDK_INIT", "onAppCreate: 趣变广告-未同意协议, 不初始化");
        }
    }

    @Override
    public void onAppExit(Context context) {
        // Matches the register call in onAppCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUserLogin() {
        initOAID();
    }

    @Override
    public void onUserLogout() {
        AdBusiness.get().logoutClearCache();
    }

    @Override
    public void onAppCreateDelayed(Context context) {

    }

    public void onLanguageChange() {
    }

    /**
     * OnIdsAvalid passes the id to AdSdk2.setUserId. onOaid stores it under "bsh_oaid" only when
     * it is non-null and differs from the stored value.
     */
    private void initOAID() {
        OaidHelper oaidHelper = new OaidHelper(new OaidHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(@NonNull String oaid) {
                Log.i("Bsh.Oaid", "OnIdsAvalid: "+oaid);
                AdSdk2.setUserId(BaseApplication.getInstance(), oaid);
            }

            @Override
            public void onOaid(String oaid) {
                if (oaid != null && !oaid.equals(KeyValueStore.getInstance().getString("bsh_oaid"))) {
                    KeyValueStore.getInstance().put("bsh_oaid", oaid);
                }
            }
        });
        oaidHelper.getDeviceIds(BaseApplication.getInstance());
    }

    @Subscribe
    public void onUserAgreeEventProtocolEvent(UserAgreementEvent userAgreeEvent) {
        // Triggered once the user agrees to the agreement; it starts the SDK only and does not
        // call initOAID.
        AdModule.initWillMillAdSDK();
    }

    public static void initWillMillAdSDK() {
        // Passes SOURCE_AD_WillMill (17) with no secret and no result callback.
        AdSdkInitLoader.initSDK(AppContextHolder.getApplication(), AdBusiness.SOURCE_AD_WillMill, "YOUR_APP_ID", null, null);
    }

    public static void initQuBianSDK() {

    }

    public static class AdSdkLoader implements AdSdkInitLoader.IInitLoader {

        /**
         * Per-instance flags, so the once-only guard does not carry over to a second loader.
         */
        private boolean isInitQuBianSDK = false;
        private boolean isInitWillMillSDK = false;

        /**
         * Private, so only AdModule can create loaders.
         */
        private AdSdkLoader() {
        }

        @Override
        public boolean initSDK(Context application, int source, String appId, String secretOrKey, AdSdkInitLoader.InitResultCallback callback) {
            // Returns false for any other source, meaning this loader did not handle it; returns
            // true once the WillMill SDK has been started.
            if (source != AdBusiness.SOURCE_AD_WillMill) {
                return false;
            }
            initWillMillSDK(application, appId);
            return true;
        }

        public void initWillMillSDK(Context context, String appId) {
            // The flag is set as soon as init is called, whatever the listener later reports, so a
            // second request (for example an agreement event after app create) does not call
            // AdSdk2.init again.
            if (!isInitWillMillSDK) {
                AdSdk2.init(context, "YOUR_APP_KEY", new InitListener() {
                    @Override
                    public void initSuccess() {
                    }

                    @Override
                    public void initFailed(String message) {
                    }
                });
                isInitWillMillSDK = true;
            }
        }
    }
}
