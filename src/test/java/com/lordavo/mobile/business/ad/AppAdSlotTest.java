package com.lordavo.mobile.business.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.utils.KeyValueStore;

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
import ads.core.AdConfig2;
import stubserver.BackendServer;

/**
 * Job 64: a screen asks AdBusiness for its slot (here the open-door dialog's "ad004"), hands it a
 * container and loads and shows it. With no config for the slot the WillMill source runs the ad
 * server's waterfall: a filled network's creative shows in the container and its exposure and
 * click reach the ad server; without fill the slot keeps its default image.
 */
@RunWith(AppTestRunner.class)
public class AppAdSlotTest {
    private static final String PLACEMENT = "SMART_OPEN_DOOR_AD_ID_PLACEHOLDER";
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        BackendServer server = BackendServer.get();
        server.table("adsdk.platforms", ArrayList::new).add(row("plat", "csj", "id", "csj-app"));
        server.table("adsdk.placements", ArrayList::new)
                .add(row("advertId", PLACEMENT, "data", Arrays.asList(row("plat", "csj", "id", "csj-express", "sort", 100))));
        AdModuleStart.ensure();
        waitFor(() -> AdConfig2.initState == 2);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        AdFill.clear();
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** As OpenDoorDialogFragment does with its banner slot. */
    private IAppAd openSlot() {
        IAppAd ad = AdBusiness.createAppAd(activity, AdBusiness.AD_SMART_OPEN_DOOR);
        ad.setSize(300, 312);
        ad.setDefaultImage(android.R.drawable.ic_menu_gallery);
        ad.setContentParent(container);
        ad.setAdLoadCallback(new IAppAd.AdLoadCallback() {
            @Override
            public void adLoadSuccess() {
                events.add("load");
            }

            @Override
            public void adLoadFailure() {
                events.add("failure");
            }

            @Override
            public void adClosed() {
                events.add("closed");
            }
        });
        ad.loadData("dep-1");
        ad.show("dep-1", true);
        return ad;
    }

    private static void waitFor(BooleanSupplier condition) {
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

    /** The shown ad's clickable view in the slot (the default image takes no clicks). */
    private static View creative(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = creative(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the ad server has a report of this kind for the slot's placement. */
    private static boolean reported(String event) {
        List<Map<String, Object>> reports = BackendServer.get().table("adsdk.reports", ArrayList::new);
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
    public void filledSlotShowsTheNetworkAdAndReportsItsExposureAndClick() {
        AdFill.set("csj-express");
        openSlot();
        waitFor(() -> events.contains("load") && creative(container) != null);
        creative(container).performClick();
        waitFor(() -> reported("report/exposure") && reported("report/click"));
    }

    @Test
    public void slotWithoutFillKeepsItsDefaultImage() {
        openSlot();
        waitFor(() -> reported("report/error"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(events.contains("load"));
        assertEquals(null, creative(container));
    }
}
