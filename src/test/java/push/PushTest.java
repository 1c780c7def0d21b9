/*
 * Checks the app's push handling against the door SDK's MQTT broker and BackendServer. It covers
 * binding a vendor token at the door SDK, a notice pushed on a room topic becoming a notification
 * plus a NoticeRefreshEvent, PushRouter's routing of tapped push bundles, a web push's
 * notification reaching the web page through the splash and main screen, and two replies keeping
 * separate taps. Before each test the broker starts and the same mobile number signs in both at
 * the door SDK and in UserManager; after each test the broker stops. The broker tests run
 * PushModule's app-create step, prefetch through AdStateManager, wait for the room/r1
 * subscription, publish, and then poll the notification manager.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalnelix.sdk.model.PushInfoContent;
import com.jalnelix.sdk.model.PushInfoData;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.PushRouter;
import com.lordavo.mobile.web.WebActivity;
import com.lordavo.mobile.modules.login.model.LoginData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.push.PushEndpoint;
import app.session2.UserManager;
import event.NoticeRefreshEvent;
import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.PushModule;
import stubserver.BackendServer;
import stubserver.DoorMqttBroker;

/** The push token is bound at the door SDK, a notice pushed over the door SDK's MQTT broker is shown and refreshes the notices, and a tapped push (a web push's notification through the splash) opens its page. */
@RunWith(AppTestRunner.class)
public class PushTest {
    /**
     * Filled by onNoticeRefresh while this instance is registered on the default EventBus; the
     * notice test waits for it to become non-empty.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        // The broker runs before the door sign-in, and the app login uses DoorTests.MOBILE, so
        // both sides know the same user.
        DoorMqttBroker.start();
        DoorTests.signIn();
        LoginData login = new LoginData();
        login.userNo = "u1";
        login.userName = DoorTests.MOBILE;
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
    }

    @After
    public void stopBroker() {
        // Matches the start in signIn, once per test.
        DoorMqttBroker.stop();
    }

    @Test
    public void vendorTokenIsBoundAtTheDoorSdk() {
        Application app = RuntimeEnvironment.getApplication();
        // The hook's app-create step runs before the vivo token is submitted. Binding finishes
        // later, so the test polls isBound.
        new PushLifecycleHook().onAppCreate(app);
        PushManager.getInstance().addSubmitToken(new PushEndpoint("vivo-token-1", "vivo"));
        DoorTests.waitFor(() -> PushManager.getInstance().isBound());
        assertTrue(PushManager.getInstance().isBound());
        // The bound token is read from the first sdk.users entry, so this expects a single user.
        Map<String, Map<String, Object>> users = BackendServer.get().table("sdk.users", HashMap::new);
        assertEquals("vivo-token-1", users.values().iterator().next().get("deviceToken"));
    }

    @Test
    public void noticePushIsShownAndRefreshesTheNotices() {
        Application app = RuntimeEnvironment.getApplication();
        new PushModule().onAppCreate(app);
        // Registered only for the wait below and unregistered right after, so events posted later
        // do not reach this instance.
        EventBus.getDefault().register(this);
        // The full notice text goes in the data; the push's own content is the short 停水.
        PushInfoContent content = new PushInfoContent();
        content.setNotice_id("n1");
        content.setContent("明天上午九点到十二点停水，请提前做好储水准备，谢谢");
        PushInfoData push = new PushInfoData();
        push.setCmd("notice");
        push.setTitle("停水通知");
        push.setContent("停水");
        push.setData(content);
        // the door server pushes the notice on the room's topic of the door SDK's broker
        // the main screen starts the door engine, whose service subscribes to the user's rooms
        AdStateManager.getInstance().prefetch();
        DoorTests.waitFor(() -> DoorMqttBroker.isSubscribed("room/r1"));
        // Gson turns the PushInfoData into the message body, with cmd notice and the content as a
        // nested data object.
        DoorMqttBroker.publish("room/r1", new Gson().toJson(push));
        DoorTests.waitFor(() -> !events.isEmpty());
        EventBus.getDefault().unregister(this);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // beside the door engine's own notification
        Notification notice = null;
        // A later match replaces an earlier one; if none matches, notice stays null and the next
        // line fails.
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            notice = "停水通知".equals(shown.extras.getString(Notification.EXTRA_TITLE)) ? shown : notice;
        }
        // The shown text is the data's content cut to its first 20 of 25 characters, not the short
        // push content.
        assertEquals("明天上午九点到十二点停水，请提前做好储水", notice.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent carries cmd notice and the data as extras.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals("notice", open.getStringExtra("cmd"));
        assertNotNull(open.getStringExtra("data"));
        assertTrue(events.get(0) instanceof NoticeRefreshEvent);
    }

    /** A tapped push opens the main screen on the tab, or with the page, that the push router names for its type. */
    @Test
    public void tappedPushOpensThePageOfItsType() {
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each case is cmd, data JSON, expected newRouterUrl and expected tabIndex. A null route
        // must be absent, and a null tab reads as -1. So p_circle and p_msg open the main screen
        // on tab 2, p_auth and p_face go by route, and p_web goes by route with its JSON's webUrl.
        String[][] cases = {
                {"p_circle", null, null, "2"},
                {"p_msg", null, null, "2"},
                {"p_auth", null, "/syvovo/selfauthauthact", null},
                {"p_face", null, "/authManager/faceManager", null},
                {"p_web", "{\"webTitle\":\"缴费说明\",\"webUrl\":\"https://pay.example/help\"}", "/web/commonPage", null},
        };
        Intent opened = null;
        for (String[] push : cases) {
            Bundle tapped = new Bundle();
            tapped.putString("cmd", push[0]);
            tapped.putString("data", push[1]);
            PushRouter.handleBundle(host, tapped);
            // Every case must start MainActivity directly from the host.
            opened = DoorTests.nextStarted();
            assertEquals(push[0], MainActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(push[0], push[2], opened.getStringExtra("newRouterUrl"));
            assertEquals(push[0], push[3] == null ? -1 : Integer.parseInt(push[3]), opened.getIntExtra("tabIndex", -1));
            // enterPage is true for p_auth and false for the other four cases.
            assertEquals(push[0], "p_auth".equals(push[0]), opened.getBooleanExtra("enterPage", false));
        }
        // the web push carries its address on to the page
        assertEquals("https://pay.example/help", opened.getStringExtra("web_url"));
        // No activity was started beyond one per case.
        assertTrue(DoorTests.nextStarted() == null);
    }

    /** A web push over the door SDK's broker is shown, and its notification, through the splash, opens the main screen with the page. */
    @Test
    public void tappedWebPushNotificationOpensItsPageThroughTheSplash() {
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        // asked for notifications on earlier launches often enough that this one does not ask
        KeyValueStore.getInstance().putInt("notify_permission_get", 3);
        Application app = RuntimeEnvironment.getApplication();
        new PushModule().onAppCreate(app);
        AdStateManager.getInstance().prefetch();
        DoorTests.waitFor(() -> DoorMqttBroker.isSubscribed("room/r1"));
        // The same p_web data as the router test, this time pushed over the broker.
        DoorMqttBroker.publish("room/r1", "{\"cmd\":\"p_web\",\"title\":\"缴费说明\",\"content\":\"物业费怎么缴\","
                + "\"data\":{\"webTitle\":\"缴费说明\",\"webUrl\":\"https://pay.example/help\"}}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-slot array the lambda can fill with the matching notification.
        Notification[] web = new Notification[1];
        DoorTests.waitFor(() -> {
            for (Notification shown : shadowOf(manager).getAllNotifications()) {
                web[0] = "缴费说明".equals(shown.extras.getString(Notification.EXTRA_TITLE)) ? shown : web[0];
            }
            return web[0] != null;
        });

        // The notification's tap intent goes to the splash, which must start MainActivity with
        // newRouterUrl and web_url passed on.
        AppLauncher.start(shadowOf(web[0].contentIntent).getSavedIntent());
        Intent opened = DoorTests.nextStarted();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/web/commonPage", opened.getStringExtra("newRouterUrl"));
        assertEquals("https://pay.example/help", opened.getStringExtra("web_url"));
        // the main screen opens the page once its start steps are done (the phone prompt was asked before)
        KeyValueStore.getInstance().putInt("bsh_phone_state_permission", 2);
        // The main screen may start other screens first, so each poll takes the next started
        // intent and stops only at one naming WebActivity. Intents with no component are skipped.
        AppLauncher.start(opened);
        Intent[] page = new Intent[1];
        DoorTests.waitFor(() -> (page[0] = DoorTests.nextStarted()) != null && page[0].getComponent() != null
                && WebActivity.class.getName().equals(page[0].getComponent().getClassName()));
        assertEquals("https://pay.example/help", page[0].getStringExtra("web_url"));
    }

    /** Two circle replies pushed in turn: each notification keeps its own tap, which opens its own reply. */
    @Test
    public void twoCircleRepliesEachKeepTheirOwnTap() {
        Application app = RuntimeEnvironment.getApplication();
        new PushModule().onAppCreate(app);
        AdStateManager.getInstance().prefetch();
        DoorTests.waitFor(() -> DoorMqttBroker.isSubscribed("room/r1"));
        // Two replies with the same cmd and different titles, published back to back.
        DoorMqttBroker.publish("room/r1", "{\"cmd\":\"p_circle\",\"title\":\"张三回复了你\",\"content\":\"好的\"}");
        DoorMqttBroker.publish("room/r1", "{\"cmd\":\"p_circle\",\"title\":\"李四回复了你\",\"content\":\"收到\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, Notification> replies = new HashMap<>();
        // Keyed by title, so the count reaches 2 only when both are shown as separate
        // notifications.
        DoorTests.waitFor(() -> {
            for (Notification shown : shadowOf(manager).getAllNotifications()) {
                String title = shown.extras.getString(Notification.EXTRA_TITLE);
                if (title != null && title.endsWith("回复了你")) {
                    replies.put(title, shown);
                }
            }
            return replies.size() == 2;
        });
        for (Map.Entry<String, Notification> reply : replies.entrySet()) {
            // If both notifications shared one PendingIntent, the second push would either cancel
            // the first tap or put its own title on both. These checks rule out both cases.
            assertFalse(reply.getKey(), shadowOf(reply.getValue().contentIntent).isCanceled());
            assertEquals(reply.getKey(), shadowOf(reply.getValue().contentIntent).getSavedIntent().getStringExtra("title"));
        }
    }

    @Subscribe
    public void onNoticeRefresh(NoticeRefreshEvent event) {
        events.add(event);
    }
}
