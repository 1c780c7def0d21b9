package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.shop.material.MaterialListFragment;
import com.lordavo.mobile.shop.ui.MaterialListActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import shop.image.OrderNavigation;
import stubserver.BackendServer;

/** Job 58: the material circle, opened by its bshop link, shows its first category's posts. */
@RunWith(AppTestRunner.class)
public class ShopMaterialTest {

    @Test
    public void circleListsThePostsOfTheFirstCategory() throws Exception {
        signInToApp();
        BackendServer.get().table("shop.configs", LinkedHashMap::new)
                .put("1", row("cirle_content", "Daily picks", "cirle_images_url", new ArrayList<>()));
        rows("shop.circle_categories").add(row("circle_category_id", "5", "name", "Tea"));
        rows("shop.circle_categories").add(row("circle_category_id", "6", "name", "Rice"));
        rows("shop.circle").add(row("goods_id", "g1", "content", "green tea", "circle_category_id", "5", "type", 1));
        rows("shop.circle").add(row("goods_id", "g2", "content", "rice", "circle_category_id", "6", "type", 1));

        // the home's material circle entry opens it by its bshop link
        OrderNavigation.openMaterialCirclePage(RuntimeEnvironment.getApplication());
        MaterialListActivity screen = (MaterialListActivity) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        MaterialListFragment list = (MaterialListFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MaterialListFragment).findFirst().get();
        waitFor(() -> list.adapter.getData().size() == 1);

        assertEquals("green tea", list.adapter.getData().get(0).subtitle);
    }
}
