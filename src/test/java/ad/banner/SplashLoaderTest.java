/*
 * Robolectric tests of SplashLoader against the stub BackendServer, with AdFill deciding which
 * network slot ids have an ad. Each test seeds the server's platform and placement tables for
 * placement 87124, then initializes the SDK through init (or sets its static state directly), then
 * loads. The SplashCallback records every callback in order in events, and the tests compare that
 * list. waitFor drives the paused main looper in step with real time, so replies from HTTP and
 * worker threads get delivered.
 */
package ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lordavo.mobile.AppTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import adfill.AdFill;
import ads.callback.InitListener;
import ads.callback.SplashCallback;
import ads.core.AdConfig2;
import stubserver.BackendServer;

/**
 * The splash waterfall that the launch ad runs on: the ad server's placement config picks the
 * networks, a network without an ad ends the load with an error, a filled one is shown and its
 * clicks and close reach the caller and are reported to the ad server, and a load that cannot
 * start ends at its deadline.
 */
@RunWith(AppTestRunner.class)
public class SplashLoaderTest {
    /**
     * Callback names in arrival order; an error is recorded as "error:" plus its code, so tests
     * can assert the exact sequence.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // The SDK keeps its init state in statics, so each test resets them to start from an
        // uninitialized SDK.
        AdConfig2.initState = 0;
        AdConfig2.sdkReady = false;
        AdSdk2.configJson = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clears the fill set, so an ad id marked as filled in one test does not fill the next.
        AdFill.clear();
    }

    /**
     * Takes alternating key and value arguments, so the count must be even; an odd count throws on
     * kv[i + 1]. LinkedHashMap keeps the keys in the given order.
     */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private void storeGdtPlacement() {
        BackendServer server = BackendServer.get();
        // Seeds one platform row (gdt with app id gdt-app) and one placement row: 87124 served by
        // the single gdt slot gdt-pos with sort 100.
        List<Object> platforms = server.table("adsdk.platforms", ArrayList::new);
        platforms.add(row("plat", "gdt", "id", "gdt-app"));
        List<Object> placements = server.table("adsdk.placements", ArrayList::new);
        placements.add(row("advertId", "87124", "data", Arrays.asList(row("plat", "gdt", "id", "gdt-pos", "sort", 100))));
    }

    private void init() {
        // An array so the anonymous listener can set it; either callback ends the wait, so init
        // does not assert that initialization succeeded.
        boolean[] done = {false};
        AdSdk2.init(activity, "app-key", new InitListener() {
            @Override
            public void initSuccess() {
                done[0] = true;
            }

            @Override
            public void initFailed(String err) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    private SplashLoader load() {
        SplashLoader loader = new SplashLoader();
        // Always placement 87124, with both size arguments 0.
        loader.loadAd(activity, "87124", 0, 0, new SplashCallback() {
            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onClick() {
                events.add("click");
            }

            @Override
            public void onClose() {
                events.add("close");
            }

            @Override
            public void onError(String code, String err) {
                events.add("error:" + code);
            }

            @Override
            public void onLoad() {
                events.add("load");
            }
        });
        return loader;
    }

    /**
     * Runs the main looper at most as fast as real time until the condition holds, while the HTTP and
     * work threads answer.
     */
    private static void waitFor(BooleanSupplier condition) {
        // Sleeps 20 ms per turn, then advances the looper clock by the real time elapsed, capped
        // at 50 ms; for example, a turn that took 70 ms idles 50 ms. The loop stops when the
        // condition holds or after 10 s, and the final assert fails with "timed out".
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

    @Test
    public void networkWithoutAdEndsTheLoadWithAnError() {
        storeGdtPlacement();
        init();
        load();
        waitFor(() -> !events.isEmpty());
        // No AdFill entry, so gdt has no ad; the error is the only event and no "load" comes
        // first.
        assertEquals(Arrays.asList("error:CJ-10004"), events);
    }

    @Test
    public void filledAdIsShownClickedAndClosed() {
        storeGdtPlacement();
        AdFill.set("gdt-pos");
        init();
        SplashLoader loader = load();
        waitFor(() -> events.contains("load"));
        FrameLayout container = new FrameLayout(activity);
        // The container is made the activity's content view before show, so the ad view is
        // attached to a window.
        activity.setContentView(container);
        loader.show(activity, container);
        waitFor(() -> events.contains("show"));
        assertEquals(1, container.getChildCount());
        // Clicking the only child must give "click" and then "close", in that order.
        container.getChildAt(0).performClick();
        waitFor(() -> events.contains("close"));
        assertEquals(Arrays.asList("load", "show", "click", "close"), events);
        // Reports are sent after the callbacks, so the test waits for them on the server side.
        waitFor(() -> reported("report/exposure") && reported("report/click"));
    }

    @Test
    public void filledHuaweiSplashIsShownInTheContainer() {
        BackendServer server = BackendServer.get();
        server.table("adsdk.platforms", ArrayList::new).add(row("plat", "hw", "id", "hw-app"));
        server.table("adsdk.placements", ArrayList::new)
                .add(row("advertId", "87124", "data", Arrays.asList(row("plat", "hw", "id", "hw-pos", "sort", 100))));
        AdFill.set("hw-pos");
        init();
        SplashLoader loader = load();
        waitFor(() -> events.contains("load"));
        FrameLayout container = new FrameLayout(activity);
        loader.show(activity, container);
        // Asserted right after show with no wait and no content view, so the hw splash must be
        // added synchronously.
        assertEquals(1, container.getChildCount());
    }

    /** Whether the ad SDK's server has received a report of this kind for the GDT slot. */
    private static boolean reported(String event) {
        List<Map<String, Object>> reports = BackendServer.get().table("adsdk.reports", ArrayList::new);
        // Locks the list because server threads may append reports while it is being read.
        synchronized (reports) {
            for (Map<String, Object> report : reports) {
                if (event.equals(report.get("event")) && "gdt".equals(report.get("plat"))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void loadThatCannotStartEndsAtItsDeadline() {
        // Stores the placement but no platform row, and does not call init.
        BackendServer.get().table("adsdk.placements", ArrayList::new)
                .add(row("advertId", "87124", "data", Arrays.asList(row("plat", "gdt", "id", "gdt-pos", "sort", 100))));
        // Marks the SDK as ready without running init; the load must then end with CJ-10008 as its
        // single event.
        AdConfig2.initState = 1;
        AdConfig2.sdkReady = true;
        load();
        waitFor(() -> !events.isEmpty());
        assertEquals(Arrays.asList("error:CJ-10008"), events);
    }
}
