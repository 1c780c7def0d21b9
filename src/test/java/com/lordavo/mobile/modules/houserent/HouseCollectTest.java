package com.lordavo.mobile.modules.houserent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.houserent.ui.HouseCollectActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.BackendServer;
import stubserver.HouseApi;

/**
 * The favourites screen (the Mine menu's row) lists the user's favourites; its edit bar shows only in edit mode,
 * which a long press starts; delete there removes the selected one on the server.
 */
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

        HouseCollectActivity screen = (HouseCollectActivity) HouseRentEditTest.openMineRow(5);
        waitFor(() -> screen.adapter.getData().size() == 2);
        assertEquals(2, screen.adapter.getData().size());
        waitFor(() -> screen.binding.recycler.getChildCount() == 2);
        assertEquals(2, screen.binding.recycler.getChildCount());
        // 全选, 删除 and 取消 show only in edit mode
        View[] bar = {screen.binding.selectAllBox, screen.binding.leftButton, screen.binding.rightButton};
        for (View button : bar) {
            assertEquals(View.GONE, button.getVisibility());
        }

        screen.binding.recycler.getChildAt(0).performLongClick();
        for (View button : bar) {
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // a finger on 删除 reaches it, not 取消 or 全选 lying over it
        tapAt(screen.binding.leftButton);
        waitFor(() -> HouseApi.collects(server).size() == 2 && screen.adapter.getData().size() == 1);

        assertEquals("c2", HouseApi.collects(server).get(0).get("collectId"));
        assertEquals("h2", screen.adapter.getData().get(0).houseId);
    }

    /** A favourite whose house has no orientation set is listed like the others. */
    @Test
    public void favouriteWithoutOrientationIsListed() {
        Map<String, Object> row = collect("c1", "h1", "阳光花园");
        row.remove("orientation");
        HouseApi.collects(BackendServer.get()).add(row);

        HouseCollectActivity screen = (HouseCollectActivity) HouseRentEditTest.openMineRow(5);
        waitFor(() -> screen.adapter.getData().size() == 1);
        assertEquals("h1", screen.adapter.getData().get(0).houseId);
    }

    /** A tap at the middle of the view where the window shows it, which reaches whatever lies on top there. */
    static void tapAt(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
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
