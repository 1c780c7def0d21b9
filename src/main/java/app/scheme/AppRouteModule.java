/*
 * Sets up how incoming scheme URLs are routed. When the app is created, onAppCreate places a login
 * check at index 0 of the head interceptors and registers the navigation interceptor as the
 * default provider. Every chain therefore starts with the login check. The navigation interceptor
 * only runs at the tail of chains whose forceDefault flag is true. The login check passes control
 * on through chain.next(). The navigation interceptor never calls next, so it is the final
 * handler. It makes sure the home activity is alive, then tries an ARouter route, then the
 * RouteHelper table, and finally opens http(s) URLs as web pages.
 */
package app.scheme;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.lifecycle.MessageBus;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;

import app.lifecycle4.AppLifecycleCallback;
import app.scheme.SchemeRouter.Interceptor2;
import app.scheme.SchemeRouter.RouteChain;
import app.scheme.SchemeRouter.RouteUri;
import app.session2.UserManager;

public class AppRouteModule implements AppLifecycleCallback {

    /**
     * scheme login check
     */
    public static class LoginCheckInterceptor implements Interceptor2 {
        @Override
        public boolean intercept(Context context, RouteUri uri, RouteChain chain) {
            // Three gates run in order: logged in, agreement accepted, current room chosen. The
            // first one that fails brings the app forward through SchemeRouter.launchApp and
            // returns false, so no later interceptor runs.
            if (!UserManager.getInstance().isLoggedIn()) {
                // 未登录
                Log.d("Bsh.Scheme", "App未登陆");
                SchemeRouter.launchApp();
                return false;
            }

            if (!NewAgreementDialog.hasAcceptedAgreement()) {
                // 未同意用户协议
                Log.d("Bsh.Scheme", "App未同意协议");
                SchemeRouter.launchApp();
                return false;
            }

            // The room service is looked up through ARouter on every call, so it reflects the room
            // currently chosen.
            RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
            if (roomService.getCurrentRoom() == null) {
                Log.d("Bsh.Scheme", "App未选择房间");
                SchemeRouter.launchApp();
                return false;
            }
            // All gates passed, so the result is whatever the rest of the chain returns.
            return chain.next();
        }
    }

    /**
     * Returns true when routing may go on right away. That is the case when there is no message
     * bus, or when a live, unfinished home activity exists and the target is not the home path
     * itself. Otherwise it opens the home route with the original bundle and passes the target URL
     * as "newRouterUrl" for the home page to handle, then returns false.
     */
    public static boolean handleHomeRoute(Context context, Uri uri, Bundle bundle) {
        MessageBus messageBus = BaseApplication.getMessageBus();
        if (messageBus != null) {
            boolean inHome = false;
            // A target whose path is the home path skips the scan and leaves inHome false, so the
            // home route is always rebuilt for it.
            if (!"/home/main/act".equals(uri.getPath())) {
                for (Activity activity : messageBus.getActivities()) {
                    if (activity instanceof BaseActivity && "/home/main/act".equals(((BaseActivity) activity).getRoutePath())
                            && !activity.isDestroyed() && !activity.isFinishing()) {
                        inHome = true;
                        break;
                    }
                }
            }

            if (inHome) {
                // 主页已存在，继续处理
                return true;
            }

            // 先打开主页，由主页处理目标地址
            String newRouterUrl = uri.toString();
            if ("/home/main/act".equals(newRouterUrl)) {
                newRouterUrl = null;
            }
            ARouter.getInstance().build("/home/main/act")
                    .with(bundle)
                    .withString("newRouterUrl", newRouterUrl)
                    .navigation(context);
            return false;
        }
        return true;
    }

    public static class NavigationInterceptor implements Interceptor2 {

        @Override
        public boolean intercept(Context context, RouteUri uri, RouteChain chain) {
            // Works only for non-interruptible chains. When handleHomeRoute has just launched the
            // home page instead, nothing else is done here.
            if (chain.isAllowed() && handleHomeRoute(context, uri.uri, chain.getExtras())) {
                boolean routed = false;
                if (!PageNavigator.isIgnoredPath(uri.getPath())) {
                    try {
                        // LogisticsCenter.completion throws when ARouter has no route for the URI,
                        // so the build-and-complete pair acts as a probe. Any exception, including
                        // one from openRoute, leaves routed false and falls through to the
                        // fallbacks.
                        Postcard postcard = ARouter.getInstance().build(uri.uri);
                        LogisticsCenter.completion(postcard);
                        RouteHelper.openRoute(context, uri.uri, chain.getExtras(), false);
                        routed = true;
                    } catch (Exception ignored) {
                    }
                }
                // The fallback first tries the exact-match RouteHelper table. Only when that
                // misses are http or https URLs opened as web pages, with isWeb set to true.
                if (!routed && !RouteHelper.routeUrl(context, uri.toString(), true)) {
                    if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                        RouteHelper.openRoute(context, uri.uri, chain.getExtras(), true);
                    }
                }
            }
            // Always reports the URL as handled, whichever branch ran or none did.
            return true;
        }
    }

    @Override
    public void onUserLogin() {

    }

    @Override
    public void onUserLogout() {

    }

    @Override
    public void onAppExit(Context context) {

    }

    @Override
    public void onAppCreate(Context context) {
        // Index 0 puts the login check ahead of any head interceptors already registered.
        SchemeRouter.getInstance().addHeadProvider(AppRouteModule::createLoginInterceptor, 0);
        SchemeRouter.getInstance().setDefaultProvider(AppRouteModule::createNavigationInterceptor);
    }

    public static Interceptor2 createNavigationInterceptor() {
        return new NavigationInterceptor();
    }

    public static Interceptor2 createLoginInterceptor() {
        return new LoginCheckInterceptor();
    }
}
