/*
 * Checks that a shop link raised from a web page lands on the own-shop goods detail. The test
 * routes to the common web page with a mall URL and launches the activity that was started. It
 * then calls the page's "bsh" JavaScript interface the way page script would. Finally it reads the
 * intent the page started and checks the detail activity, the goods id and the mapped goods type.
 */
package com.lordavo.mobile.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.shop.ui.SelfGoodsDetailsActivity;
import com.lordavo.mobile.web.BSHAndroidInjectInterface;
import com.lordavo.mobile.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;


/** The bshop:// links: a web page's bsh.openGoodsDetail goes through the scheme router to the shop's goods detail. */
@RunWith(AppTestRunner.class)
public class ShopLinkTest {

    @Test
    public void webPageOpensGoodsDetailThroughTheShopLink() throws Exception {
        // The app sign-in, the accepted agreement and the shop session must all be in place before
        // routing, because the app's links ask for them.
        ShopTestSupport.signInToApp();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/web/commonPage").withString("web_url", BSHConfig.getServerUrl() + "/h5/mall.html")
                .navigation(app);
        // navigation(app) only records the intent on the application's shadow; AppLauncher.start
        // turns that recorded intent into the running WebActivity.
        WebActivity page = (WebActivity) AppLauncher.start(shadowOf(app).getNextStartedActivity());
        WebView webView = page.agentWeb.getWebCreator().getWebView();

        ((BSHAndroidInjectInterface) shadowOf(webView).getJavascriptInterface("bsh"))
                .openGoodsDetail("{\"type\":\"1\",\"goodsId\":\"g1\"}");
        // Any work the interface posted to the main thread runs here, so the detail intent exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The detail is started from the page, so the page's shadow is read and not the
        // application's.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(SelfGoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("good_id"));
        // The JSON "type" of "1" is expected to arrive as good_type 3; the default of 0 makes a
        // missing extra fail instead of passing.
        assertEquals(3, detail.getIntExtra("good_type", 0));
    }
}
