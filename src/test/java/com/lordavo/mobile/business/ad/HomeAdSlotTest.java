/*
 * Drives the home tab's ad slots end to end under Robolectric. Every test calls openHome, which
 * seeds the stub backend's ad tables, signs in and picks a room. The test then waits until a
 * slot's container holds a clickable creative, or until the backend's adsdk.reports table records
 * exposure and click reports. row and add build the seeded rows, creative finds a filled ad view,
 * and reported scans the reports. AdFill decides which placement id fills, so a test may switch it
 * between openings. tearDown empties AdFill and the ad cache so nothing carries into the next
 * test.
 */
package com.lordavo.mobile.business.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.discovery2.adapter.KeyListAdapter;
import com.lordavo.mobile.modules.discovery2.ui.NewDiscoveryFragment;
import com.lordavo.mobile.modules.pickroom.PickRoomActivity;
import com.lordavo.mobile.modules.pickroom.adapter.AuthRoomListAdapter2;
import com.lordavo.mobile.modules.pickroom.fragment.RecordDepFragment;
import com.lordavo.mobile.modules.smartcontroller.SmartControllerFragment;
import com.lordavo.mobile.modules.smartcontroller.fragment.OpenDoorDialogFragment;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.KeyValueStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adfill.AdFill;
import ads.core.AdConfig2;
import api.ServerConfig;
import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import app.user.SharedPrefUserStore;
import stubserver.BackendServer;
import stubserver.SdkDoorApi;

/**
 * On the home tab: once the community is picked, the main screen fetches the ad
 * slots' configs and the home feed's header row asks AdBusiness for the banner slot "ad001", whose
 * configured WillMill source runs the ad server's waterfall; the filled network's creative then
 * shows in the row. (The unfilled slot keeps its default image, as
 * AppAdSlotTest shows for "ad003".)
 */
@RunWith(AppTestRunner.class)
public class HomeAdSlotTest {

    /**
     * Runs after every test, including a failed one, because AdFill and AdBusiness.get() are
     * process-wide and would otherwise hand one test's fill and slot configs to the next.
     */
    @After
    public void tearDown() {
        AdFill.clear();
        // As a logout does: no live ad or ad config stays for the next test.
        AdBusiness.get().logoutClearCache();
    }

    /**
     * Builds a row from alternating key and value arguments, keeping insertion order. For example,
     * row("plat", "csj", "id", "csj-app") gives {plat=csj, id=csj-app}. An odd argument count
     * throws at kv[i + 1], and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Appends one row to the server's list for the table, so repeated calls accumulate rows.
     * openHome, for instance, leaves two adsdk.platforms rows, csj and gdt.
     */
    private static void add(BackendServer server, String table, Map<String, Object> row) {
        List<Map<String, Object>> rows = server.table(table, ArrayList::new);
        rows.add(row);
    }

    /**
     * Depth-first, pre-order search for the first visible view that carries a click listener,
     * taking children in index order. A null or non-VISIBLE view prunes its whole subtree, so a
     * hidden container never counts as filled. A container with its own listener is returned
     * before its children are searched. Null means the slot has not filled yet, and the waits poll
     * on that.
     */
    private static View creative(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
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

    /**
     * Seeds one slot config for adId with a single playConfig entry of sourceType 17. Registers
     * platforms csj and gdt, and gives placement advertId two rows, csj-home and gdt-home, both at
     * sort 100. csj-home is made the filling placement. It then starts the ad module, opens the
     * main screen with no current room and picks the first room in the picker. It returns once
     * RoomService has a current room.
     */
    private static MainActivity openHome(BackendServer server, String adId, String advertId) {
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        // Initialisation runs only while the session has no retrofitHolder, so a process that
        // already initialised in an earlier test is not set up a second time.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        DoorTests.signIn();
        SessionManager.getInstance().setToken("10001");
        BshUser user = new BshUser();
        user.setUserNo("10001");
        UserManager.getInstance().user = user;
        ((SharedPrefUserStore) UserManager.getInstance().userStore).setLoggedIn(true);
        add(server, "ad.configs", row("adId", adId, "playConfig", Arrays.asList(row("sourceType", 17, "sourceCount", 1))));
        add(server, "adsdk.platforms", row("plat", "csj", "id", "csj-app"));
        add(server, "adsdk.platforms", row("plat", "gdt", "id", "gdt-app"));
        add(server, "adsdk.placements", row("advertId", advertId, "data",
                Arrays.asList(row("plat", "csj", "id", "csj-home", "sort", 100), row("plat", "gdt", "id", "gdt-home", "sort", 100))));
        // With both networks at the same sort value, AdFill decides which one fills: here only
        // csj-home.
        AdFill.set("csj-home");
        AdModuleStart.ensure();
        // The slot configs load asynchronously. Waiting for AdConfig2.initState to read 2 keeps
        // any screen from asking for a slot before the configs arrive.
        DoorTests.waitFor(() -> AdConfig2.initState == 2);

        RoomService rooms = ARouter.getInstance().navigation(RoomService.class);
        // Clearing the room makes the final wait on getCurrentRoom meaningful, since a room left
        // by an earlier test would end that wait at once.
        rooms.clearCurrentRoom();
        MainActivity main = (MainActivity) DoorTests.open("/home/main/act");
        // the user taps the community name on the home header and picks the room
        NewDiscoveryFragment home = (NewDiscoveryFragment) main.getSupportFragmentManager().findFragmentByTag("/home/home");
        home.getView().findViewById(R.id.ll_dep_name).performClick();
        PickRoomActivity picker = (PickRoomActivity) AppLauncher.start(DoorTests.nextStarted());
        // Both conditions are needed because getItem(0) below requires the picker's current
        // fragment to be RecordDepFragment and its adapter to hold at least one row.
        DoorTests.waitFor(() -> picker.fragmentNavigator.getCurrent() instanceof RecordDepFragment
                && ((RecordDepFragment) picker.fragmentNavigator.getCurrent()).roomListAdapter.getItemCount() > 0);
        AuthRoomListAdapter2 list = ((RecordDepFragment) picker.fragmentNavigator.getCurrent()).roomListAdapter;
        // Calls the adapter's listener directly with row 0, as a tap on the first room would.
        list.clickListener.onItemClick(list, list.getItem(0), 0);
        DoorTests.waitFor(() -> rooms.getCurrentRoom() != null);
        return main;
    }

    @Test
    public void homeFeedBannerRowShowsTheNetworkAd() {
        MainActivity main = openHome(BackendServer.get(), "ad001", "HOME_BANNER_AD_ID_PLACEHOLDER");
        NewDiscoveryFragment home = (NewDiscoveryFragment) main.getSupportFragmentManager().findFragmentByTag("/home/home");
        // bannerAdHolder is checked for null first because it exists only once the feed has bound
        // the banner row, and creative would otherwise be handed a field of null.
        DoorTests.waitFor(() -> home.homeListAdapter.bannerAdHolder != null && creative(home.homeListAdapter.bannerAdHolder.flAdContainer) != null);
        assertNotNull(creative(home.homeListAdapter.bannerAdHolder.flAdContainer));
        // the slot's config the ad settings hold plays the WillMill source first
        DoorTests.waitFor(() -> AdBusiness.get().getConfigFromId("ad001") != null);
        // playType reads back the sourceType, 17, of the single playConfig entry that openHome
        // seeded for ad001.
        assertEquals(17, AdBusiness.get().getConfigFromId("ad001").playType);
    }

    @Test
    public void homeFeedSecondBannerRowShowsTheNetworkAd() {
        MainActivity main = openHome(BackendServer.get(), "ad007", "your_banner_place_id");
        NewDiscoveryFragment home = (NewDiscoveryFragment) main.getSupportFragmentManager().findFragmentByTag("/home/home");
        DoorTests.waitFor(() -> home.homeListAdapter.bannerTwoAdHolder != null
                && creative(home.homeListAdapter.bannerTwoAdHolder.flAdContainer) != null);
        // the slot's row takes its height and shows the filled network's creative
        assertNotNull(creative(home.homeListAdapter.bannerTwoAdHolder.flAdContainer));
        // A positive height shows the row was sized for the ad rather than left collapsed at zero.
        assertTrue(home.homeListAdapter.bannerTwoAdHolder.itemView.getLayoutParams().height > 0);
    }

    @Test
    public void openingTheKeyPackageShowsItsTopAd() {
        MainActivity main = openHome(BackendServer.get(), "ad002", "HOME_KEY_AD_ID_PLACEHOLDER");
        NewDiscoveryFragment home = (NewDiscoveryFragment) main.getSupportFragmentManager().findFragmentByTag("/home/home");
        // the drag down on the home header ends in the open state
        home.mTopKeyPackageView.setOpenState(true);
        DoorTests.waitFor(() -> creative(home.keyPackageHelper.mFlAd) != null);
        assertNotNull(creative(home.keyPackageHelper.mFlAd));
    }

    @Test
    public void openingADoorFromTheKeyPackageShowsTheInterstitialAd() {
        // The door is seeded before openHome so that the key list loaded after the room pick
        // already holds it.
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        MainActivity main = openHome(BackendServer.get(), "ad009", "INTERSTITIAL_OPEN_DOOR_AD_ID_PLACEHOLDER");
        NewDiscoveryFragment home = (NewDiscoveryFragment) main.getSupportFragmentManager().findFragmentByTag("/home/home");
        home.mTopKeyPackageView.setOpenState(true);
        KeyListAdapter keys = home.keyPackageHelper.keyAdapter;
        DoorTests.waitFor(() -> keys.getItemCount() > 0);
        // each opening, one network of the slot's waterfall fills: csj, then gdt
        for (String plat : new String[]{"csj", "gdt"}) {
            // Clearing before each set leaves exactly one filling placement, so the second round
            // is filled by gdt-home and not by csj-home left over from the first round.
            AdFill.clear();
            AdFill.set(plat + "-home");
            // the user taps the door's key
            keys.clickListener.onItemClick(keys, keys.getData().get(0), 0);
            // Reports pile up across rounds, so the plat filter keeps the second round from
            // passing on the first round's csj exposure.
            DoorTests.waitFor(() -> reported("report/exposure", "INTERSTITIAL_OPEN_DOOR_AD_ID_PLACEHOLDER", plat));
            // the door opened, then the slot's interstitial showed over the screen and its exposure reached the ad server
            List<Map<String, Object>> opens = BackendServer.get().table("sdk.opens", ArrayList::new);
            // Both rounds open the same door, so the first open row's door name holds in either
            // round.
            assertEquals("东门", opens.get(0).get("doorName"));
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(shown.isShowing());
            // The creative carries the tag "ad:" plus the filled placement id, e.g. "ad:gdt-home"
            // in the second round; plat serves as the failure message.
            assertNotNull(plat, shown.getWindow().getDecorView().findViewWithTag("ad:" + plat + "-home"));
            assertTrue(reported("report/exposure", "INTERSTITIAL_OPEN_DOOR_AD_ID_PLACEHOLDER", plat));
            // the user taps the interstitial: its click reaches the ad server
            shown.getWindow().getDecorView().findViewWithTag("ad:" + plat + "-home").performClick();
            DoorTests.waitFor(() -> reported("report/click", "INTERSTITIAL_OPEN_DOOR_AD_ID_PLACEHOLDER", plat));
            assertTrue(reported("report/click", "INTERSTITIAL_OPEN_DOOR_AD_ID_PLACEHOLDER", plat));
        }
    }

    @Test
    public void openingADoorFromTheSmartTabShowsTheOpenDoorAd() {
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        // the open-door interstitial slot is configured on the server too, on the Kuaishou network
        add(BackendServer.get(), "ad.configs", row("adId", "ad008", "playConfig", Arrays.asList(row("sourceType", 17, "sourceCount", 1))));
        add(BackendServer.get(), "adsdk.platforms", row("plat", "ks", "id", "ks-app"));
        add(BackendServer.get(), "adsdk.placements", row("advertId", "INTERSTITIAL_SMART_PAGE_OPEN_DOOR_AD_ID_PLACEHOLDER",
                "data", Arrays.asList(row("plat", "ks", "id", "7002", "sort", 100))));
        MainActivity main = openHome(BackendServer.get(), "ad004", "SMART_OPEN_DOOR_AD_ID_PLACEHOLDER");
        // Switches to the smart tab, and idle runs the main-looper work the switch posted before
        // the current fragment is read.
        main.bottomBarHolder.mControlIv.performClick();
        AppLauncher.idle();
        SmartControllerFragment smart = (SmartControllerFragment) main.tabPagerAdapter.getCurrentFragment();
        ViewPager keys = smart.getView().findViewById(R.id.vp_smart_controller_key);
        DoorTests.waitFor(() -> keys.getAdapter() != null && keys.getAdapter().getCount() == 1);
        // Measuring and laying the pager out at 1000 by 300 gives it a size, and idling one second
        // of looper time runs its posted work, so getChildAt(0) below has a page to tap.
        keys.measure(0, 0);
        keys.layout(0, 0, 1000, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the user taps the door's key: the open-door dialog shows the slot's ad while the door opens
        ((ViewGroup) keys.getChildAt(0)).getChildAt(0).performClick();
        DoorTests.waitFor(() -> !BackendServer.get().<List<?>>table("sdk.opens", ArrayList::new).isEmpty());
        // Reads child fragment 0, relying on the open-door dialog being the smart fragment's only
        // child fragment.
        OpenDoorDialogFragment dialog = (OpenDoorDialogFragment) smart.getChildFragmentManager().getFragments().get(0);
        DoorTests.waitFor(() -> creative(dialog.adContainer) != null);
        assertNotNull(creative(dialog.adContainer));
        // the door opened and the interstitial's network had no ad: the dialog stays until the user closes it
        String placement = "INTERSTITIAL_SMART_PAGE_OPEN_DOOR_AD_ID_PLACEHOLDER";
        // No network filter: any error report for the placement ends the wait.
        DoorTests.waitFor(() -> reported("report/error", placement));
        assertTrue(dialog.isAdded());
        // Clicking the dialog's root view is the user's close.
        dialog.getView().performClick();
        // the next opening: the network fills the interstitial, which shows over the screen once the
        // door has opened, and its exposure reaches the ad server
        AdFill.set("7002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewGroup) keys.getChildAt(0)).getChildAt(0).performClick();
        DoorTests.waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("ad:7002") != null
                && reported("report/exposure", placement));
        // One open row per tap: the first opening and this one.
        assertEquals(2, BackendServer.get().<List<?>>table("sdk.opens", ArrayList::new).size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("ad:7002"));
        assertTrue(reported("report/exposure", placement));
        // the user taps the interstitial: its click reaches the ad server
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("ad:7002").performClick();
        DoorTests.waitFor(() -> reported("report/click", placement));
        assertTrue(reported("report/click", placement));
    }

    /** Whether the ad server has a report of this kind for the placement (and, if named, the network). */
    private static boolean reported(String event, String adId, String... plat) {
        // Iterates while holding the list's monitor, so it does not run alongside writers that
        // synchronise on the same list. plat is optional: empty matches any network, else only
        // plat[0]; e.g. ("report/click", id) matches a click from csj or gdt alike.
        List<Map<String, Object>> reports = BackendServer.get().table("adsdk.reports", ArrayList::new);
        synchronized (reports) {
            for (Map<String, Object> report : reports) {
                if (event.equals(report.get("event")) && adId.equals(report.get("ad_id"))
                        && (plat.length == 0 || plat[0].equals(report.get("plat")))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void canarySlotStartsTheCanarySdkWithItsServerConfig() {
        BackendServer server = BackendServer.get();
        // ad006 gets a config whose only source is of type 15, beside ad001's type 17 seeded by
        // openHome.
        add(server, "ad.configs", row("adId", "ad006", "playConfig", Arrays.asList(row("sourceType", 15, "sourceCount", 1))));
        openHome(server, "ad001", "HOME_BANNER_AD_ID_PLACEHOLDER");
        // the slot config's Canary source makes the home feed start the Canary SDK
        DoorTests.waitFor(() -> ServerConfig.getInfoConfigUrl() != null);
        assertEquals("http://ad.baihemob.com/infoConfig/YOUR_CANARY_APP_ID", ServerConfig.getInfoConfigUrl());
        assertEquals("http://ad.baihemob.com", ServerConfig.getBaseUrl());
    }
}
