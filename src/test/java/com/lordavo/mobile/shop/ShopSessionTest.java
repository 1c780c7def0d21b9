/*
 * Checks how the shop session gates shop requests. A session set on the client with no server-side
 * login is logged in by the first request, and the later requests carry the session id. Clearing
 * the server's sessions forces exactly one more login. A null session fails before any request is
 * sent.
 */
package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.data2.HomeRepository;
import app.device.TabItem;
import app.shop.ShopSession;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.shop.data.net.NetServiceManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.BackendServer;

/** The shop session that every shop request rests on. */
@RunWith(AppTestRunner.class)
public class ShopSessionTest {

    @Test
    public void firstRequestLogsInAndCarriesTheSession() {
        // The session is fresh, so the server has no login for it yet, and the first request of
        // the load must be the login.
        signIn();
        rows("shop.goods").add(row("goods_id", "7", "name", "Rice 5kg", "price", "39.90", "group_id", "1"));

        List<TabItem> items = await(new HomeRepository().loadTabItems());

        assertEquals("Rice 5kg", items.get(0).title);
        List<BackendServer.Request> requests = BackendServer.get().requests();
        assertEquals("/app/user/app_login", requests.get(0).path);
        assertEquals("13800000001", requests.get(0).param("mobile"));
        // The request after the login carries the session id that the login returned, and the test
        // expects that id to end in "-1".
        assertTrue(requests.get(1).param("session_id").endsWith("-1"));
    }

    @Test
    public void expiredSessionLogsInAgainOnce() {
        signIn();
        await(new HomeRepository().loadTabItems());
        // Emptying the server's sessions table makes the session the client holds unknown, so the
        // next shop request meets an expired session.
        BackendServer.get().table("shop.sessions", java.util.HashMap::new).clear();

        await(new HomeRepository().loadTabItems());

        long logins = BackendServer.get().requests().stream().filter(r -> r.path.equals("/app/user/app_login")).count();
        // Two logins in total, one per load: the expired session is logged in again once, not
        // repeatedly.
        assertEquals(2, logins);
    }

    @Test
    public void signedOutUserGetsNoShopData() {
        ShopSession.setSession(null);

        // error() fails the test if the Single succeeds, and it returns the cause of the failure.
        Throwable error = error(new HomeRepository().loadTabItems());

        assertTrue(error instanceof NetServiceManager.ShopUserNoLoginException);
        // No request reaches the server at all, so the missing session is caught on the client.
        assertTrue(BackendServer.get().requests().isEmpty());
    }
}
