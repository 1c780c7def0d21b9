/*
 * Tests WebActivity as opened through the ARouter route /web/commonPage. Each test runs with a
 * fixed login and shop session, opens a page by URL, and then calls the JavaScript interface
 * objects registered on the WebView or taps the face-privacy terms. It checks the title bar, the
 * evaluated JavaScript, recorded share actions and stored flags. The open helpers pass web_url,
 * title_name 活动 and is_show_face_privacy on the route and launch the intent the router queued on
 * the application. waitFor pumps the main looper until a condition holds.
 */
package com.lordavo.mobile.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.utils.KeyValueStore;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import app.scheme.RouteHelper;
import app.session2.UserManager;
import app.shop.SessionInfo;
import app.shop.ShopSession;
import stubserver.BackendServer;

/** A web page opened by its route, the "bsh" and "android" JavaScript interfaces its pages call, and its face-privacy terms. */
@RunWith(AppTestRunner.class)
public class WebPageTest {

    @Before
    public void signIn() throws Exception {
        // A fixed user login and shop session, set before any page opens, so the shop-user call
        // below has a user to report.
        LoginData login = new LoginData();
        login.userNo = "u1";
        login.userName = "13800000001";
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        ShopSession.setSession(new SessionInfo("Lin", null, "13800000001", "u1"));
    }

    @Test
    public void pageLoadsAndGetsTheShopUserAndItsTitle() {
        // A page on the app's own server; the other-host test below opens one elsewhere.
        String url = BSHConfig.getServerUrl() + "/h5/task.html";
        WebActivity activity = open(url);
        WebView webView = activity.agentWeb.getWebCreator().getWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The starting title is the route's title_name.
        assertEquals("活动", activity.topBar.getTitleTextView().getText().toString());
        BSHAndroidInjectInterface bsh = (BSHAndroidInjectInterface) shadowOf(webView).getJavascriptInterface("bsh");

        // The reply arrives later as a script call to setBSHShopUserInfo, so the test waits for
        // that evaluation before going on.
        bsh.getShopUserInfo("0");
        waitFor(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).startsWith("setBSHShopUserInfo"));
        bsh.setPageTitle("{\"title\":\"每日任务\"}");

        // Read after setPageTitle, the last evaluated script must still be the shop-user reply,
        // with code 200 and the first key of the backend's shop.sessions table as shopSessionId. A
        // HashMap's key order is not fixed, so this relies on the table holding one session.
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        Map<String, ?> sessions = BackendServer.get().table("shop.sessions", java.util.HashMap::new);
        assertTrue(js, js.contains("\"code\":200") && js.contains("\"shopSessionId\":\"" + sessions.keySet().iterator().next()));
        assertEquals("每日任务", activity.topBar.getTitleTextView().getText().toString());
    }

    @Test
    public void pageOfAnotherHostCannotUseTheInterface() {
        WebActivity activity = open("https://pages.other.example/a.html");
        WebView webView = activity.agentWeb.getWebCreator().getWebView();
        BSHAndroidInjectInterface bsh = (BSHAndroidInjectInterface) shadowOf(webView).getJavascriptInterface("bsh");

        // The same title call made by a page on another host must be ignored: after the looper
        // drains, the title is still 活动.
        bsh.setPageTitle("{\"title\":\"x\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("活动", activity.topBar.getTitleTextView().getText().toString());
    }

    @Test
    public void pageSharesItsLinkToWeChat() {
        // UMShareAPI.shared collects share actions; clearing it makes index 0 below this test's
        // share.
        UMShareAPI.shared.clear();
        WebActivity activity = open(BSHConfig.getServerUrl() + "/h5/task.html");
        WebView webView = activity.agentWeb.getWebCreator().getWebView();
        WebActivity.LaiKeAndroidInjectInterface android = (WebActivity.LaiKeAndroidInjectInterface) shadowOf(webView).getJavascriptInterface("android");

        // The JSON gives title, content and url. Once the looper runs, a share dialog is up, and
        // tapping its WeChat item records a WEIXIN share of that url and title.
        android.nativeShare("{\"title\":\"签到有礼\",\"content\":\"每天签到\",\"url\":\"https://pages.example/sign\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wx).performClick();

        ShareAction share = UMShareAPI.shared.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        assertEquals("https://pages.example/sign", share.web.url);
        assertEquals("签到有礼", share.web.title);
    }

    @Test
    public void agreedFacePrivacyTermsAreKeptForTheFaceCollection() {
        WebActivity activity = open(BSHConfig.getServerUrl() + "/h5/face-privacy.html", true);
        assertEquals(View.VISIBLE, activity.mFacePrivacyContent.getVisibility());

        // idleFor runs the looper 300 ms ahead, so work posted with a delay of up to that long
        // runs before the flag and finishing are checked.
        activity.mFacePrivacyAgree.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertTrue(KeyValueStore.getInstance().getBooleanOrDefault("is_agree_face_privacy", false));
        assertTrue(activity.isFinishing());
    }

    /** Turning the phone recreates the page from its saved state: the face-privacy terms stay on it. */
    @Test
    public void facePrivacyTermsStayWhenThePageIsRecreated() {
        // Built through ActivityController rather than open(), so the same activity can be
        // recreated the way a rotation does it.
        ARouter.getInstance().build("/web/commonPage").withString("web_url", BSHConfig.getServerUrl() + "/h5/face-privacy.html")
                .withString("title_name", "活动").withBoolean("is_show_face_privacy", true).navigation(RuntimeEnvironment.getApplication());
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

        // recreate saves state, then destroys and rebuilds the activity; the terms must still be
        // visible on the new instance.
        page.recreate();

        assertEquals(View.VISIBLE, page.get().mFacePrivacyContent.getVisibility());
    }

    /** A link to the JD finance pages opens with the signed-in user's id, encrypted, on its address. */
    @Test
    public void jdFinanceLinkCarriesTheUsersId() {
        // The regex only checks that a non-empty userId is the last query parameter, since its
        // encrypted value is not compared.
        RouteHelper.openUrl(RuntimeEnvironment.getApplication(), "https://lk.jddglobal.com/loan.html", "借钱", true);

        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("web_url");
        assertTrue(url, url.matches(".*&userId=[^&]+"));
    }

    /**
     * The usual case: no face-privacy terms.
     */
    private static WebActivity open(String url) {
        return open(url, false);
    }

    /**
     * The route is navigated with the application as context, so the started intent is read back
     * from the application's queue.
     */
    private static WebActivity open(String url, boolean facePrivacy) {
        ARouter.getInstance().build("/web/commonPage").withString("web_url", url).withString("title_name", "活动")
                .withBoolean("is_show_face_privacy", facePrivacy).navigation(RuntimeEnvironment.getApplication());
        return (WebActivity) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Checks condition first, so a condition that already holds returns at once. Between checks it
     * idles the main looper and yields the thread so background work can post results. It throws
     * AssertionError once ten seconds of wall time have passed.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
