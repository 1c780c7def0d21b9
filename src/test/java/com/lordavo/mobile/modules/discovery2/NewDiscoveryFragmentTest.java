package com.lordavo.mobile.modules.discovery2;

import static org.junit.Assert.assertEquals;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.domain.model.home.HomeAppData;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.discovery2.ui.NewDiscoveryFragment;
import com.lordavo.mobile.utils.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import app.config.AppInitializer;
import app.home2.HomeAppsViewData;
import app.config.SessionManager;
import app.session2.UserManager;
import app.user.SharedPrefUserStore;
import stubserver.BackendServer;

/** Job 42: the main screen's home tab shows the apps the operator set up for the user's community. */
@RunWith(AppTestRunner.class)
public class NewDiscoveryFragmentTest {

    @Test
    public void homeTabShowsTheCommunitysApps() {
        Map<String, Object> room = signIn();
        BackendServer.get().table("home.apps", ArrayList::new).add(app("邻里报修", room.get("depId")));
        BackendServer.get().table("home.apps", ArrayList::new).add(app("别处的应用", "other"));

        // a normal start: the rooms load, then the feed of the current room
        MainActivity main = (MainActivity) DoorTests.open("/home/main/act");
        NewDiscoveryFragment home = (NewDiscoveryFragment) main.getSupportFragmentManager().findFragmentByTag("/home/home");
        DoorTests.waitFor(() -> appTitles(home).contains("邻里报修"));

        assertEquals(Collections.singletonList("邻里报修"), appTitles(home));
    }

    /** A signed-in user (session and door SDK) whose current room is r1; returns r1 as the server holds it. */
    static Map<String, Object> signIn() {
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        Map<String, Object> room = DoorTests.signIn();
        SessionManager.getInstance().setToken("10001");
        BshUser user = new BshUser();
        user.setUserNo("10001");
        UserManager.getInstance().user = user;
        ((SharedPrefUserStore) UserManager.getInstance().userStore).setLoggedIn(true);
        return room;
    }

    /** The apps row of the home list, as the list holds it. */
    private static List<String> appTitles(NewDiscoveryFragment home) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.homeListAdapter.getItemCount(); i++) {
            if (home.homeListAdapter.getItem(i) instanceof HomeAppsViewData) {
                List<HomeAppData> apps = ((HomeAppsViewData) home.homeListAdapter.getItem(i)).apps;
                for (int j = 0; apps != null && j < apps.size(); j++) {
                    titles.add(apps.get(j).title);
                }
            }
        }
        return titles;
    }

    private static Map<String, Object> app(String title, Object depId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", title);
        row.put("title", title);
        row.put("apUrl", "https://example.org/" + title.length());
        row.put("apIcon", "");
        row.put("depId", depId);
        return row;
    }
}
