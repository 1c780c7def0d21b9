/*
 * Starts the third-party SDK through the init method on BSHMobileApplication at two points: on
 * user login, or when a UserAgreementEvent arrives on the default EventBus. The instance registers
 * for that event in onAppCreate only while the agreement is still unaccepted, so the event path is
 * open only to users who had not yet agreed when the app started.
 */
package app.constants2;

import android.content.Context;
import android.util.Log;

import com.lordavo.mobile.BSHMobileApplication;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;

import event.UserAgreementEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.lifecycle4.AppLifecycleCallback;

/**
 * 负责初始化第三方 SDK
 */
public class SdkInitializer implements AppLifecycleCallback {
    @Override
    public void onAppCreate(Context context) {
        // Without agreement, init waits for UserAgreementEvent. With agreement, nothing runs here
        // and login triggers init.
        if (!NewAgreementDialog.hasAcceptedAgreement()) {
            EventBus.getDefault().register(this);
            Log.d("BSH_SDK_INIT", "onAppCreate: 友盟-未同意协议, 不初始化");
        }
    }

    @Override
    public void onUserLogin() {
        BSHMobileApplication.initUmengSdkOnce(BaseApplication.getRealApplication());
    }

    @Override
    public void onUserLogout() {
    }

    @Override
    public void onAppExit(Context context) {
    }

    @Subscribe
    public void onUserAgreeEventProtocolEvent(UserAgreementEvent event) {
        BSHMobileApplication.initUmengSdkOnce(BaseApplication.getRealApplication());
        Log.d("BSH_SDK_INIT", "同意协议: 初始化友盟和京东");
    }

}
