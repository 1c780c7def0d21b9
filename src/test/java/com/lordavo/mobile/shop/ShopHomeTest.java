package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.ShopHomeActivity;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.BackendServer;

/** Job 53: the shop home shows the entries of the shop's home config. */
@RunWith(AppTestRunner.class)
public class ShopHomeTest {

    @Test
    public void homeListsTheConfiguredEntries() {
        signIn();
        Map<String, Object> home = row("enabled", false, "sections", Arrays.asList(
                row("name", "素材圈", "categoryType", 8), row("name", "新人指南", "categoryType", 3)));
        BackendServer.get().table("shop.configs", LinkedHashMap::new).put("home", home);

        ActivityController<ShopHomeActivity> controller = Robolectric.buildActivity(ShopHomeActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.fragment_shop_home);
        RecyclerView grid = null;
        long end = System.currentTimeMillis() + 10_000;
        while (grid == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            grid = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.recyclerView) : null;
        }

        assertNotNull(grid);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("素材圈", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_widget_name)).getText().toString());
        assertTrue(BackendServer.get().requests().stream().anyMatch(r -> r.path.equals("/app/user/get_shop_config")));
    }
}
