/*
 * Opens the shop activity through its ARouter route with a shop URL, then checks two behaviours.
 * First, a call to the web view's YZAndroidJS login bridge leads to a YouZan cookie for the
 * signed-in user. Second, a HistoryWebViewClient leaves shop links to the web view and hands a
 * weixin link to an activity. Before opening the page, the login test seeds BackendServer's users
 * and sessions tables and saves a matching login. It then polls the cookie manager for up to ten
 * seconds.
 */
package com.lordavo.mobile.youzan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.login.model.LoginData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import stubserver.BackendServer;
import web.HistoryWebViewClient;

/** The YouZan shop page opened by its route signs the shop in with the user's login cookie and keeps its links. */
@RunWith(AppTestRunner.class)
public class YouZanShopTest {

    @Test
    public void shopPageAsksForLoginAndGetsTheCookie() throws Exception {
        // Runs the app initializer only when the SessionManager singleton has no retrofitHolder
        // yet, so a process that has already initialized does not run onAppCreate again.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("userNo", "10001");
        user.put("userName", "13800000001");
        // The user row is keyed by userName, and session t1 points at that same userName. This
        // ties token t1 to userNo 10001, which matches the LoginData saved below.
        BackendServer.get().<Map<String, Object>>table("users", ConcurrentHashMap::new).put("13800000001", user);
        BackendServer.get().<Map<String, String>>table("sessions", ConcurrentHashMap::new).put("t1", "13800000001");
        LoginData login = new LoginData();
        login.userNo = "10001";
        login.userName = "13800000001";
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        String url = "https://shop.youzan.com/v2/showcase/homepage?kdt_id=1";

        YouZanShopActivity activity = open(url);
        WebView webView = (WebView) activity.browser.getView();
        // The activity is expected to load exactly the routed web_url into its web view.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // the page's "login" call, as the shop's pages make it
        Object bridge = shadowOf(webView).getJavascriptInterface("YZAndroidJS");
        // Reflection calls the bridge's login method the way page JavaScript would.
        // getDeclaredMethod only finds a method declared on the bridge's own class, and
        // setAccessible allows the call even if that method is not public.
        Method loginCall = bridge.getClass().getDeclaredMethod("login");
        loginCall.setAccessible(true);
        loginCall.invoke(bridge);

        // The cookie arrives asynchronously. The loop idles the main looper and yields until a
        // cookie exists for youzan.com or ten seconds pass. On a timeout, the assertion below
        // fails with a null cookie as its message.
        long end = System.currentTimeMillis() + 10_000;
        while (CookieManager.getInstance().getCookie("https://youzan.com") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The youzan.logins table is keyed by userNo, and its cookie_value must appear in the
        // cookie as open_cookie_10001. If the table has no row for 10001, get(...) returns null
        // and the test ends with a NullPointerException instead of an assertion failure.
        Map<String, Map<String, Object>> logins = BackendServer.get().table("youzan.logins", ConcurrentHashMap::new);
        String cookie = CookieManager.getInstance().getCookie("https://youzan.com");
        assertTrue(cookie, cookie != null && cookie.contains("open_cookie_10001=" + logins.get("10001").get("cookie_value")));
    }

    @Test
    public void shopLinksStayInThePageAndAppLinksOpenOutside() {
        YouZanShopActivity activity = open("https://shop.youzan.com/v2/showcase/homepage?kdt_id=1");
        // A fresh client built on the activity is asked directly, without loading anything. false
        // means the web view should load the URL itself; true means the client took the URL over.
        HistoryWebViewClient client = new HistoryWebViewClient(activity);

        assertFalse(client.shouldOverrideUrlLoading(activity.browser, "https://shop.youzan.com/v2/goods/1"));
        assertTrue(client.shouldOverrideUrlLoading(activity.browser, "weixin://dl/business/?t=1"));

        // Handling the weixin URL is expected to have started an activity whose data keeps the
        // weixin scheme.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("weixin", started.getData().getScheme());
    }

    /**
     * Navigates the route with web_url and title_name extras against the application. It then
     * takes the intent the navigation started, launches it through AppLauncher, and casts the
     * result to the shop activity.
     */
    private static YouZanShopActivity open(String url) {
        ARouter.getInstance().build("/youzan/shopBrowser").withString("web_url", url).withString("title_name", "有赞商城").navigation(RuntimeEnvironment.getApplication());
        return (YouZanShopActivity) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
