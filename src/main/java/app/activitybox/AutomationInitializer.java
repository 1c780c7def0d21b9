/*
 * Ties the automation SDK to the app lifecycle and to acceptance of the user agreement. If the
 * agreement is already accepted, the delayed create step runs the init hook at once; otherwise it
 * registers on the default EventBus and runs the hook when a UserAgreementEvent arrives. Login
 * also signs the user into the SDK, and logout signs the SDK out.
 */
package app.activitybox;

import android.content.Context;
import android.util.Log;

import com.lordavo.mobile.widget.dialog.NewAgreementDialog;
import com.ixderex.automk.SSYAutomationSDK;

import app.constants2.AppContextHolder;
import app.lifecycle4.AppLifecycleCallback;
import event.UserAgreementEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AutomationInitializer implements AppLifecycleCallback {

    @Override
    public void onAppCreate(Context context) {
    }

    @Override
    public void onAppCreateDelayed(Context context) {
        if (NewAgreementDialog.hasAcceptedAgreement()) {
            Log.d("BSH_SDK_INIT", "onAppCreate: 活动盒子-同意协议");
            initAutomationSdk();
        } else {
            Log.d("BSH_SDK_INIT", "onAppCreate: 活动盒子-未同意协议, 不初始化");
            // The subscriber below is reached only after this registration, so it fires only for
            // users who had not yet accepted at start-up.
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onUserAgreeEventProtocolEvent(UserAgreementEvent event) {
        Log.d("BSH_SDK_INIT", "同意协议: 初始化活动盒子");
        initAutomationSdk();
    }

    @Override
    public void onAppExit(Context context) {
    }

    @Override
    public void onUserLogin() {
        initAutomationSdk();
        // isInitialized() turns false once PageNavigator.initSdk has succeeded, so this login runs
        // only after the SDK was set up; before that, initSdk logs a signed-in user in itself.
        if (!PageNavigator.isInitialized()) {
            PageNavigator.loginAutomationUser(AppContextHolder.getApplication());
        }
    }

    @Override
    public void onUserLogout() {
        SSYAutomationSDK.shareInstance(AppContextHolder.getApplication())
                .logout();
    }

    public final void initAutomationSdk() {
        // 空实现：SDK 在 PageNavigator.triggerAutomation 中初始化
    }
}
