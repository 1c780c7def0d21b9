/*
 * Tests the splash ad. setUp marks the agreement accepted and the user logged in, then seeds the
 * stub ad server with two platforms and one placement whose sources sort 100 before 90. It then
 * initialises the app and the ad module and waits until the ad config's init state is 2. Each test
 * stores a splash config with a chosen shown count, picks the source id that AdFill answers,
 * builds SplashActivity, and pumps the looper against real time until the activity finishes.
 * tearDown clears AdFill and the cached configs, so each test starts with none.
 */
package com.lordavo.mobile.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.business.ad.AdBusiness;
import com.lordavo.mobile.business.ad.AdModuleStart;
import com.lordavo.mobile.domain.model.bannerad.AdConfig;
import com.lordavo.mobile.domain.model.bannerad.AdSourceConfig;
import com.lordavo.mobile.utils.KeyValueStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import adfill.AdFill;
import ads.core.AdConfig2;
import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import app.user.SharedPrefUserStore;
import stubserver.BackendServer;

/**
 * A logged-in launch shows the splash ad of the community's "ad005" slot (a WillMill
 * source, as the last ad config left it) through the ad server's waterfall, and the start goes on
 * once it is skipped, has no fill, or is not due in this round.
 */
@RunWith(AppTestRunner.class)
public class SplashAdTest {
    /**
     * The seeded placement row and the report lookup in reported both use this id.
     */
    private static final String PLACEMENT = "YOUR_SPLASH_AD_ID";

    @Before
    public void setUp() {
        // A stored accepted version keeps the splash from stopping at the agreement dialog.
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        // Asked for notifications on earlier launches often enough that this one does not ask.
        KeyValueStore.getInstance().putInt("notify_permission_get", 3);
        ((SharedPrefUserStore) UserManager.getInstance().userStore).setLoggedIn(true);
        BackendServer server = BackendServer.get();
        server.table("adsdk.platforms", ArrayList::new).add(row("plat", "gdt", "id", "gdt-app"));
        server.table("adsdk.platforms", ArrayList::new).add(row("plat", "ks", "id", "ks-app"));
        // The source sorted 100 (gdt-splash) is asked first and the one sorted 90 (7001) next;
        // AdFill decides which of them gets a fill.
        server.table("adsdk.placements", ArrayList::new).add(row("advertId", PLACEMENT, "data", Arrays.asList(
                row("plat", "gdt", "id", "gdt-splash", "sort", 100), row("plat", "ks", "id", "7001", "sort", 90))));
        // App init runs only while the session has no retrofit holder, so a second setUp in the
        // same process does not repeat it.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        AdModuleStart.ensure();
        // Unlike DoorTests.waitFor, this helper fails the test if the state does not reach 2
        // within ten seconds.
        waitFor(() -> AdConfig2.initState == 2);
    }

    @After
    public void tearDown() {
        AdFill.clear();
        // As a logout does: no ad config stays for the next test.
        AdBusiness.get().logoutClearCache();
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException
        // and a non-String key throws ClassCastException. LinkedHashMap keeps the pairs in the
        // order written.
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The splash slot's config as the previous launch stored it. */
    private static void storeSplashConfig(int shownCount) {
        storeConfig(AdConfig.AD_SPLASH, shownCount);
    }

    private static void storeConfig(String adId, int shownCount) {
        AdSourceConfig source = new AdSourceConfig();
        source.type = AdConfig.SOURCE_AD_WillMill;
        AdConfig config = new AdConfig();
        config.adId = adId;
        // With an interval of 2 the tests show this: a stored count of 0 leads to a shown ad and a
        // count of 1, and a stored count of 1 leads to no request and a count of 2.
        config.openAdInterval = 2;
        config.splashAdShowCount = shownCount;
        config.srcConfig = Collections.singletonList(source);
        // The cache is cleared first, so this single config replaces whatever an earlier store
        // left rather than joining it.
        AdBusiness.get().logoutClearCache();
        AdBusiness.get().getAdRepository().saveAdConfigs(new ArrayList<>(Collections.singletonList(config)));
    }

    private static void waitFor(BooleanSupplier condition) {
        // The looper clock moves by the real time that passed, capped at 50 ms per round, so
        // posted delays keep pace with background threads without running ahead of them.
        long last = System.currentTimeMillis();
        long end = last + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(now - last, 50)));
            last = now;
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static boolean reported(String event) {
        List<Map<String, Object>> reports = BackendServer.get().table("adsdk.reports", ArrayList::new);
        // The scan holds the list's own lock, so reports appended by other threads do not change
        // the list while it is read.
        synchronized (reports) {
            for (Map<String, Object> report : reports) {
                if (event.equals(report.get("event")) && PLACEMENT.equals(report.get("ad_id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void splashAdIsShownAndSkippedThenTheStartGoesOn() {
        storeSplashConfig(0);
        // the first network has none; Kuaishou's splash is shown
        AdFill.set("7001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout[] container = new FrameLayout[1];
        // The container is looked up inside the condition, so it is read after the wait. Exactly
        // one child means the loaded ad's frame is in place.
        waitFor(() -> (container[0] = splash.findViewById(R.id.ad_container)) != null && container[0].getChildCount() == 1);
        assertEquals(View.VISIBLE, container[0].getVisibility());
        assertFalse(splash.isFinishing());
        // Kuaishou's creative, in the frame that the loader puts it in
        ((ViewGroup) container[0].getChildAt(0)).getChildAt(0).performClick();
        waitFor(splash::isFinishing);
        // Showing the ad raised the stored count from 0 to 1.
        assertEquals(1, AdBusiness.get().getConfigFromId(AdConfig.AD_SPLASH).splashAdShowCount);
        waitFor(() -> reported("report/exposure") && reported("report/click"));
    }

    @Test
    public void splashWithoutFillGoesOnAtOnce() {
        storeSplashConfig(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        // AdFill was not set, so no source fills and nothing is added to the container.
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void splashNotDueInThisRoundIsNotRequested() {
        storeSplashConfig(1);
        AdFill.set("gdt-splash");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        // splashAd stays null because this round made no request.
        assertEquals(null, splash.splashAd);
        assertEquals(2, AdBusiness.get().getConfigFromId(AdConfig.AD_SPLASH).splashAdShowCount);
    }

    /** A community without a splash slot: the launcher tapped again while the process lives goes on as well. */
    @Test
    public void relaunchWithoutASplashSlotGoesOn() {
        storeConfig("ad003", 0);
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(first.get()::isFinishing);
        // The first splash is destroyed before the second launch, so the relaunch runs in the same
        // process with no first screen still alive.
        first.pause().stop().destroy();
        waitFor(Robolectric.buildActivity(SplashActivity.class).setup().get()::isFinishing);
    }
}
