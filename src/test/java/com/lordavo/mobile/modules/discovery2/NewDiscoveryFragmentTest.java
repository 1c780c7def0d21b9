package com.lordavo.mobile.modules.discovery2;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import app.user.SharedPrefUserStore;
import stubserver.BackendServer;

/** Job 42: the main screen's home tab shows the apps the operator set up for the user's community. */
@RunWith(AppTestRunner.class)
public class NewDiscoveryFragmentTest {

    @Test
    public void homeTabShowsTheCommunitysApps() {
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
        BackendServer.get().table("home.apps", ArrayList::new).add(app("邻里报修", room.get("depId")));
        BackendServer.get().table("home.apps", ArrayList::new).add(app("别处的应用", "other"));

        RoomService rooms = ARouter.getInstance().navigation(RoomService.class);
        JalneLixRoom current = rooms.getCurrentRoom();
        rooms.clearCurrentRoom();
        MainActivity main = (MainActivity) DoorTests.open("/home/main/act");
        // the user picks the community in the room picker
        rooms.setCurrentRoom(current);
        DoorTests.waitFor(() -> AppLauncher.describe(main).contains("邻里报修"));

        String screen = AppLauncher.describe(main);
        assertTrue(screen, screen.contains("邻里报修"));
        assertTrue(screen, !screen.contains("别处的应用"));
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
