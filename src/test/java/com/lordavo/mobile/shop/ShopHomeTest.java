/*
 * Drives the shop home from its link to its goods details against the BackendServer tables the
 * test seeds: a home config with two sections and one daily-selection entry, one own-brand goods
 * row and one JD goods row. The test pumps the main looper and lays the outer list out by hand
 * until its first row's inner grid exists, then checks the grid, the config request and the
 * daily-selection row. openDetailOf then finds a row by view-holder type, taps it, and waits for
 * the started detail screen to hold its goods.
 */
package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.shop.home.viewholder.HomeItemGoodsHaoHuoViewHolder;
import com.lordavo.mobile.shop.home.viewholder.HomeItemGoodsLianMengViewHolder;
import com.lordavo.mobile.shop.home.viewholder.HomeMeiRiXuanPinViewHolder;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.SelfGoodsDetailsActivity;
import com.lordavo.mobile.shop.ui.ShopHomeActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import shop.image.OrderNavigation;
import stubserver.BackendServer;

/**
 * The shop home, opened by its bshop link, shows the entries of the shop's home config; its own-brand and
 * JD goods rows open their goods' detail.
 */
@RunWith(AppTestRunner.class)
public class ShopHomeTest {

    @Test
    public void homeListsTheConfiguredEntries() throws Exception {
        // signInToApp, row, rows and waitFor all come from the static import of ShopTestSupport.
        signInToApp();
        // Two sections, so the grid checked below must hold exactly two items with 素材圈 first, and
        // one entry that shows up as the daily-selection row.
        Map<String, Object> home = row("enabled", false, "sections", Arrays.asList(
                row("name", "素材圈", "categoryType", 8), row("name", "新人指南", "categoryType", 3)),
                "entries", Arrays.asList(row("value", "g2", "name", "Milk", "type", 1, "price", "6.00")));
        // Stored under "home" in shop.configs, the table behind the get_shop_config request
        // asserted below.
        BackendServer.get().table("shop.configs", LinkedHashMap::new).put("home", home);
        // g1 "Tea" is the goods the own-brand row's detail must show at the end.
        rows("shop.goods").add(row("goods_id", "g1", "name", "Tea", "price", "12.50", "goods_image", ""));
        rows("shop.jd").add(row("skuId", "101", "skuName", "Green tea 500g", "now_price", "19.9", "eliteId", "23"));

        // a page's link to the shop home, as the web pages' shop proxy opens it
        OrderNavigation.openShop(OrderNavigation.buildNativeLink("/shop/main"));
        // Opening the link only queues a started activity on the application; its intent is taken
        // back here and launched through AppLauncher, and the cast holds only if the link resolved
        // to the shop home.
        Application app = RuntimeEnvironment.getApplication();
        ShopHomeActivity screen = (ShopHomeActivity) AppLauncher.start(shadowOf(app).getNextStartedActivity());
        // The outer list; its first row holds the inner grid of sections.
        RecyclerView list = screen.findViewById(R.id.fragment_shop_home);
        RecyclerView grid = null;
        // Rows bind after background work, and child views exist only after a layout pass, so each
        // turn idles the main looper and lays the list out at 1080x1920. After ten seconds of wall
        // time the loop stops with grid still null, and the assertion below fails.
        long end = System.currentTimeMillis() + 10_000;
        while (grid == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            grid = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.recyclerView) : null;
        }

        assertNotNull(grid);
        // The grid needs its own layout pass before child 0 exists for the text check.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("素材圈", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_widget_name)).getText().toString());
        // Shows the sections came from the config request at the backend.
        assertTrue(BackendServer.get().requests().stream().anyMatch(r -> r.path.equals("/app/user/get_shop_config")));
        // the config's daily selection is a row of the list
        assertEquals("Milk", ((HomeMeiRiXuanPinViewHolder) list.getChildViewHolder(list.getChildAt(1))).currentData.items.get(0).name);

        // the own-brand row of 必买好物 and the JD row of 优选好物 each open their goods' detail
        assertEquals("Tea", openDetailOf(screen, list, HomeItemGoodsHaoHuoViewHolder.class).goods.name);
        // Moves the shadow clock on one second between the two taps, so the second click is not
        // made at the same clock time as the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertEquals("Green tea 500g", openDetailOf(screen, list, HomeItemGoodsLianMengViewHolder.class).goods.name);
    }

    /**
     * The condition lays the list out 8000 px tall so lower rows are created, and keeps the last
     * visible row whose holder is of rowType. It reports true once one is found. The row is then
     * clicked, the activity it started is launched, and the method returns once the detail
     * screen's goods field is set.
     */
    private static SelfGoodsDetailsActivity openDetailOf(ShopHomeActivity screen, RecyclerView list, Class<?> rowType) {
        // A holder the lambda can write, since locals it captures must be effectively final.
        AtomicReference<View> row = new AtomicReference<>();
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 8000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (rowType.isInstance(list.getChildViewHolder(list.getChildAt(i)))) {
                    row.set(list.getChildAt(i));
                }
            }
            return row.get() != null;
        });
        row.get().performClick();
        // The cast fails if the row opened anything but SelfGoodsDetailsActivity.
        SelfGoodsDetailsActivity detail = (SelfGoodsDetailsActivity) AppLauncher.start(shadowOf(screen).getNextStartedActivity());
        // goods is set only after the detail screen loads, so the caller's name check waits for
        // it.
        waitFor(() -> detail.goods != null);
        return detail;
    }
}
