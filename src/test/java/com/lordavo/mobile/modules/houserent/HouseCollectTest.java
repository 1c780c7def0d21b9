package com.lordavo.mobile.modules.houserent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config.AppInitializer;
import app.config.SessionManager;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.houserent.ui.HouseCollectActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.HouseApi;

/** Job 41: the favourites screen lists the user's favourites; a long press and delete removes one on the server. */
@RunWith(AppTestRunner.class)
public class HouseCollectTest {

    @Test
    public void listsFavouritesAndRemovesTheSelectedOne() {
        BackendServer server = BackendServer.get();
        HouseApi.collects(server).add(collect("c1", "h1", "阳光花园"));
        HouseApi.collects(server).add(collect("c2", "h2", "碧水湾"));
        // another user's favourite is not listed
        Map<String, Object> others = collect("c3", "h3", "翠湖苑");
        others.put("user", "10002");
        HouseApi.collects(server).add(others);
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");

        HouseCollectActivity screen = Robolectric.buildActivity(HouseCollectActivity.class).setup().get();
        waitFor(() -> screen.adapter.getData().size() == 2);
        assertEquals(2, screen.adapter.getData().size());
        waitFor(() -> screen.binding.recycler.getChildCount() == 2);
        assertEquals(2, screen.binding.recycler.getChildCount());

        screen.onItemLongClick(screen.adapter, null, 0);
        screen.binding.leftButton.performClick();
        waitFor(() -> HouseApi.collects(server).size() == 2 && screen.adapter.getData().size() == 1);

        assertEquals("c2", HouseApi.collects(server).get(0).get("collectId"));
        assertEquals("h2", screen.adapter.getData().get(0).houseId);
    }

    static Map<String, Object> collect(String collectId, String houseId, String depName) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("collectId", collectId);
        row.put("user", "10001");
        row.put("houseId", houseId);
        row.put("depName", depName);
        row.put("roomNum", "2");
        row.put("hallNum", "1");
        row.put("bathroomNum", "1");
        row.put("orientation", "1");
        row.put("area", "85.5");
        row.put("housePrice", "3000");
        row.put("rentedType", "0");
        row.put("rentedStatus", "1");
        row.put("labelList", List.of("近地铁"));
        return row;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
