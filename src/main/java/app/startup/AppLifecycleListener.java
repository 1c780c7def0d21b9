/*
 * Hooks the shop module into application lifecycle and login events: at startup it registers for
 * bus events, installs the scheme interceptor, copies build settings into AppConfig, wires image
 * and result providers, and, when a user is already logged in, fills the shop session and tenant
 * id. Login and profile-update events refresh the session profile, room changes refresh the tenant
 * id, and logout empties the session user and cache.
 */
package app.startup;

import app.scheme.SchemeRouter;
import router.ShopRouteHandler;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.mine.model.UpdataInfoBean;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.StringUtils2;

import app.config2.AppConfig;
import app.cache.CacheStore;
import app.shop.SessionInfo;
import app.shop.ShopSession;

import event.RoomChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.session2.UserManager;

import shop.image.ImageLoaderProvider;
import shop.image.ResultCache;

import pay.wechat.ShopInitializer;

import lifecycle.AppStateObserver;

import app.lifecycle4.AppLifecycleCallback;

public class AppLifecycleListener implements AppLifecycleCallback {

    @Override
    public void onAppCreate(Context context) {
        // Registration comes first so the @Subscribe handlers below receive profile-update and
        // room-change events posted after startup.
        EventBus.getDefault().register(this);
        // bshop:// links open the shop's screens.
        SchemeRouter.getInstance().addTailInterceptor(new ShopRouteHandler());
        AppConfig.setToken("YOUR_WX_APP_ID");
        AppConfig.setMiniAppId(BSHConfig.shopMiniAppId);
        AppConfig.setTestMode(BSHConfig.shopTestMode);
        AppConfig.setLogEnabled(BSHConfig.getEnv() == BSHConfig.Env.release);
        ImageLoaderProvider.setFactory(CacheStore::getInstance);

        // 设置用户信息到 session
        if (UserManager.getInstance().isLoggedIn()) {
            // Only a logged-in user has a profile to copy; syncUserProfile reads the user without
            // a null check.
            syncUserProfile();
            ShopSession.setTenantId(ARouter.getInstance().navigation(RoomService.class).getCurrentCommunityId());
        }
        ResultCache.setSupplier(ShopInitializer::getApi);
        AppConfig.setVersionName(BSHConfig.getVersionName());
        BaseApplication.getInstance().addAppStateCallback(new AppStateObserver.Callback() {
            @Override
            public void onStateChanged(boolean background) {
                // On return to the foreground with no activities in the list, the config cache is
                // cleared.
                if (!background && BaseApplication.getInstance().getActivityList().isEmpty()) {
                    AppConfig.getCache().clear();
                }
            }
        });
    }

    @Override
    public void onAppExit(Context context) {

    }

    @Override
    public void onUserLogin() {
        syncUserProfile();
    }

    @Override
    public void onUserLogout() {
        // Logout drops the session user, the config cache and the stored search-records key in one
        // step, whereas login only rewrites the profile.
        ShopSession.setUserInfo(null);
        AppConfig.getCache().clear();
        ImageLoaderProvider.getInstance().remove("bsh_shop_search_records_name");
    }

    @Subscribe
    public void updateUserInfoEvent(UpdataInfoBean bean) {
        syncUserProfile();
    }

    /**
     * Copies nickname, avatar, user name and user number into a new SessionInfo; an empty portrait
     * URL falls back to a default image.
     */
    public final void syncUserProfile() {
        BshUser user = UserManager.getInstance().getUser();
        String avatar;
        if (!StringUtils2.isEmpty(user.getPortraitUrl())) {
            avatar = user.getPortraitUrl();
        } else {
            avatar = "https://cdn.example/icon/default-portrait.png";
        }

        ShopSession.setSession(new SessionInfo(user.getNiceName(), avatar, user.getUserName(), user.getUserNo()));
    }

    @Subscribe
    public void onRoomChangeEvent(RoomChangeEvent event) {
        ShopSession.setTenantId(ARouter.getInstance().navigation(RoomService.class).getCurrentCommunityId());
    }
}
