package com.lordavo.mobile.business.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.business.ad.adapter.BannerAdapter;
import com.lordavo.mobile.business.ad.source.BshPlatformCirculationKeyAd;
import com.lordavo.mobile.business.ad.source.WillMillHomeInfoFlowAd;
import com.lordavo.mobile.business.ad.source.WillMillHomeInteractionAd;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.smartcontroller.SmartControllerFragment;
import com.lordavo.mobile.services.door.DoorService;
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
import org.robolectric.RuntimeEnvironment;

import adfill.AdFill;
import ads.core.AdConfig2;
import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import stubserver.BackendServer;

/**
 * A screen asks AdBusiness for its slot (here the smart-control tab's "ad003"),
 * hands it a container and loads and shows it. With no config for the slot the WillMill source runs the ad
 * server's waterfall: a filled network's creative shows in the container and its exposure and
 * click reach the ad server; without fill the slot keeps its default image.
 */
@RunWith(AppTestRunner.class)
public class AppAdSlotTest {
    private static final String PLACEMENT = "SMART_BANNER_AD_ID_PLACEHOLDER";
    private FrameLayout container;
    private Fragment tab;

    @Before
    public void setUp() throws Exception {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        DoorTests.signIn();
        LoginData login = new LoginData();
        login.userNo = "u1";
        login.userName = DoorTests.MOBILE;
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        table("adsdk.platforms").add(row("plat", "csj", "id", "csj-app"));
        table("adsdk.placements")
                .add(row("advertId", PLACEMENT, "data", Arrays.asList(row("plat", "csj", "id", "csj-express", "sort", 100))));
        AdModuleStart.ensure();
        waitFor(() -> AdConfig2.initState == 2);
    }

    @After
    public void tearDown() {
        AdFill.clear();
    }

    /** A table of the server, as a list whichever side made it first (the server's own are synchronized lists). */
    private static List<Map<String, Object>> table(String name) {
        return BackendServer.get().table(name, ArrayList::new);
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Loads the room's keys as the home tab does, then shows the smart-control tab, which loads and shows its slot. */
    private void openTab() {
        DoorTests.await(ARouter.getInstance().navigation(DoorService.class).fetchKeyList("r1").toObservable());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab = (Fragment) ARouter.getInstance().build("/smartControl/main").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        container = ((SmartControllerFragment) tab).mFlAdContainer;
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
        openTab();
        waitFor(() -> creative(container) != null);
        creative(container).performClick();
        waitFor(() -> reported("report/exposure") && reported("report/click"));
    }

    @Test
    public void slotWithoutFillKeepsItsDefaultImage() {
        openTab();
        waitFor(() -> reported("report/error"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, creative(container));
    }

    /**
     * A slot's play list keeps the source types the slot takes and plays them in turn, round and
     * round; a list of none the slot takes leaves it on its default source.
     */
    @Test
    public void slotPlayListRotatesTheSourcesTheSlotTakes() {
        List<Map<String, Object>> configs = table("ad.configs");
        configs.add(row("adId", "ad004", "playConfig", Arrays.asList(row("sourceType", 17, "sourceCount", 1), row("sourceType", 3, "sourceCount", 1))));
        configs.add(row("adId", "ad009", "playConfig", Arrays.asList(row("sourceType", 3, "sourceCount", 1))));
        AdBusiness.get().updateConfigWithSelectRoomChange();
        waitFor(() -> AdBusiness.get().getConfigFromId("ad004") != null);
        AppAdSourceFactory factory = new AppAdSourceFactory(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        assertTrue(factory.next("ad004") instanceof WillMillHomeInfoFlowAd);
        assertTrue(factory.next("ad004") instanceof BshPlatformCirculationKeyAd);
        assertTrue(factory.next("ad004") instanceof WillMillHomeInfoFlowAd);
        assertEquals(null, AdBusiness.get().getConfigFromId("ad009"));
        assertTrue(factory.next("ad009") instanceof WillMillHomeInteractionAd);
    }

    /**
     * The slot config names the platform (type 3) after WillMill: the slot plays WillMill first
     * and, as it finds no fill, the platform banner, which shows the community's stored ads
     * and reports their exposure and click.
     */
    @Test
    public void platformTypeShowsTheStoredBannerAdsAndReportsTheirClick() {
        table("ad.configs").add(row("adId", "ad003",
                "playConfig", Arrays.asList(row("sourceType", 17, "sourceCount", 1), row("sourceType", 3, "sourceCount", 1))));
        table("ad.banners").add(row("id", "b7", "adName", "Fresh fruit", "adIcoUrl", "", "adUrl", "https://shop.example/fruit"));
        AdBusiness.get().updateConfigWithSelectRoomChange();
        waitFor(() -> AdBusiness.get().getConfigFromId("ad003") != null);
        openTab();
        waitFor(() -> container.findViewById(com.lordavo.mobile.base.R.id.iv) != null);
        ((View) container.findViewById(com.lordavo.mobile.base.R.id.iv).getParent()).performClick();
        waitFor(() -> BackendServer.get().requests().stream().filter(r -> r.path.endsWith("report/index/v18")
                && "b7".equals(r.param("applicationId")) && "4".equals(r.param("applicationType"))).count() == 2);
    }

    /** Loaded again, the platform banner keeps one page per stored ad (the last load's pages were kept too). */
    @Test
    public void platformBannerLoadedAgainKeepsOnePagePerAd() {
        table("ad.configs").add(row("adId", "ad003",
                "playConfig", Arrays.asList(row("sourceType", 17, "sourceCount", 1), row("sourceType", 3, "sourceCount", 1))));
        table("ad.banners").add(row("id", "b7", "adName", "Fresh fruit", "adIcoUrl", "", "adUrl", "https://shop.example/fruit"));
        AdBusiness.get().updateConfigWithSelectRoomChange();
        waitFor(() -> AdBusiness.get().getConfigFromId("ad003") != null);
        openTab();
        waitFor(() -> container.findViewById(com.lordavo.mobile.base.R.id.iv) != null);
        // the slot loads for another community, which has a second ad
        table("ad.banners").add(row("id", "b8", "depId", "c2", "adName", "Milk", "adIcoUrl", "", "adUrl", "https://shop.example/milk"));
        ((SmartControllerFragment) tab).appAd.loadData("c2");
        waitFor(() -> container.findViewById(com.lordavo.mobile.base.R.id.ad_indicator).getVisibility() == View.VISIBLE);
        ViewPager pager = container.findViewById(com.lordavo.mobile.base.R.id.ad_page);
        assertEquals(2, ((BannerAdapter) pager.getAdapter()).getRealCount());
        assertEquals(2, pager.getChildCount());
    }
}
