package com.lordavo.mobile.modules.discovery2;

import static org.junit.Assert.assertEquals;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.domain.model.home.BusinessAppData;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.discovery2.fragment.HomeBusinessAppMoreFragment;
import com.lordavo.mobile.modules.discovery2.ui.HomeMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.route.house.HouseRouter;
import stubserver.BackendServer;

/** Job 43: a service block's "more" page lists the block's apps for the user's community. */
@RunWith(AppTestRunner.class)
public class HomeMoreActivityTest {

    @Test
    public void blockMorePageListsTheBlocksApps() {
        Map<String, Object> room = NewDiscoveryFragmentTest.signIn();
        List<Map<String, Object>> apps = BackendServer.get().table("home.business.apps", ArrayList::new);
        apps.add(app("快递代收", "b1", room.get("depId")));
        apps.add(app("家政保洁", "b2", room.get("depId")));

        HouseRouter.openMorePageForBlock("b1", "便民服务", null);
        HomeMoreActivity more = (HomeMoreActivity) AppLauncher.start(DoorTests.nextStarted());
        HomeBusinessAppMoreFragment list = (HomeBusinessAppMoreFragment) more.fragmentNavigator.getCurrent();
        DoorTests.waitFor(() -> list.adapter.getItemCount() > 0);

        List<String> titles = new ArrayList<>();
        for (BusinessAppData app : list.adapter.getData()) {
            titles.add(app.apTitle);
        }
        assertEquals(Collections.singletonList("快递代收"), titles);
    }

    private static Map<String, Object> app(String title, String blockId, Object depId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", title);
        row.put("apTitle", title);
        row.put("apTitleSub", "");
        row.put("apUrl", "https://example.org/app");
        row.put("blockId", blockId);
        row.put("depId", depId);
        return row;
    }
}
