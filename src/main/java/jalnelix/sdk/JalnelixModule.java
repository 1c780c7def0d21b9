/*
 * App lifecycle hook that connects the door SDK to app start, user logout and app exit. On create
 * it registers with EventBus, picks the SDK service environment from the app config and
 * initialises AdStateManager. If the app user is logged in, it also restores the saved SDK login
 * and schedules an engine start. On logout it clears pending SDK requests, logs out of the SDK,
 * then clears the room, door and memory-cache services. On exit it clears requests and unregisters
 * from EventBus.
 */
package jalnelix.sdk;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.MemoryCacheService;
import com.lordavo.mobile.services.door.RoomService;

import event.RoomChangeEvent;

import app.session2.UserManager;

import app.lifecycle4.AppLifecycleCallback;

import logging.Logger2;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class JalnelixModule implements AppLifecycleCallback {
    @Override
    public void onAppCreate(Context context) {
        // Paired with org.greenrobot.eventbus.EventBus.getDefault().unregister(this) in onAppExit.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        String env = "";
        // Only test and beta get their own service. Every other value maps to the formal service.
        switch (BSHConfig.getEnv()) {
            case test:
                env = "TEST_SERVICE";
                break;
            case beta:
                env = "BETA_SERVICE";
                break;
            default:
                env = "FORMAL_SERVICE";
        }
        AdStateManager.init(context, BSHConfig.getAppId(), BSHConfig.getSecretKey(), env);
        Logger2.tag("JalnelixSDKModule").log("userLogin %b ", UserManager.getInstance().isLoggedIn());
        // The saved SDK login is restored only when the app user is logged in.
        if (UserManager.getInstance().isLoggedIn()) {
            AdStateManager.getInstance().restoreLogin();
            Logger2.tag("JalnelixSDKModule").log("SDKLogin %b ", AdStateManager.getInstance().isLoggedIn());
            if (!AdStateManager.getInstance().isLoggedIn()) {
                final BshUser user = UserManager.getInstance().getUser();
                user.getNationCode();
                user.getUserName();
            }
            // Scheduled even when the restored flag is false. startEngineIfNeeded then does
            // nothing, because it checks login.
            AdStateManager.getInstance().scheduleReconnect();
        }
    }

    @Override
    public void onAppExit(Context context) {
        // Requests are cleared only with an SDK login, but unregistering happens either way.
        if (AdStateManager.getInstance().isLoggedIn()) {
            AdStateManager.getInstance().getApiManager().clearRequest();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUserLogin() {

    }

    @org.greenrobot.eventbus.Subscribe
    public void onRoomSwitchEvent(RoomChangeEvent event) {
        ARouter.getInstance().navigation(MemoryCacheService.class).removeValue(null);
    }

    @Override
    public void onUserLogout() {
        // 销毁 SDK
        Logger2.tag("JalnelixSDKModule").log("onUserLogout: isLoginSDK[%b]", AdStateManager.getInstance().isLoggedIn());
        if (AdStateManager.getInstance().isLoggedIn()) {
            // Pending requests are cleared before logout. logout then clears local state at once,
            // before the SDK answers.
            AdStateManager.getInstance().getApiManager().clearRequest();
            AdStateManager.getInstance().logout()
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // One item is enough, since logout emits at most one value.
                            s.request(1L);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            Logger2.tag("JalnelixSDKModule").log("onNext: onUserLogout: success[%s]", String.valueOf(aBoolean));
                        }

                        @Override
                        public void onError(Throwable t) {
                            Logger2.tag("JalnelixSDKModule").error(t, "onError: onUserLogout:");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        // These clears run whether or not the SDK was logged in, and they do not wait for the SDK
        // logout to finish.
        ARouter.getInstance().navigation(RoomService.class).clear();
        ARouter.getInstance().navigation(DoorService.class).clear();

        ARouter.getInstance().navigation(MemoryCacheService.class).evictValue(null);
    }

}
