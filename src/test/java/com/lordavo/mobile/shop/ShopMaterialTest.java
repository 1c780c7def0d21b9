/*
 * Drives the material circle screen against the stub backend: it seeds a config, two categories
 * and one post in each, then opens the screen through OrderNavigation. It finds the
 * MaterialListFragment and waits until its adapter holds only the first category's post. It then
 * lays the list out so that a row exists, reads the row's data binding, checks that the copy
 * button puts the text on the clipboard, and checks that the goods button opens a detail which
 * loads the goods from the server.
 */
package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.shop.material.MaterialListFragment;
import com.lordavo.mobile.shop.ui.MaterialListActivity;
import com.lordavo.mobile.shop.ui.SelfGoodsDetailsActivity;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerMaterialItemProductBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import shop.image.OrderNavigation;
import stubserver.BackendServer;

/** The material circle, opened by its bshop link, shows its first category's posts; a post's text copies and its goods open. */
@RunWith(AppTestRunner.class)
public class ShopMaterialTest {

    @Test
    public void circleListsThePostsOfTheFirstCategory() throws Exception {
        signInToApp();
        // shop.configs is a keyed table, so it gets a map factory and an entry under "1" rather
        // than a list row; the field names are used as they stand.
        BackendServer.get().table("shop.configs", LinkedHashMap::new)
                .put("1", row("cirle_content", "Daily picks", "cirle_images_url", new ArrayList<>()));
        // Category 5 is stored first, and only its post is expected in the list, so each category
        // gets exactly one post: with one post each, a list size of 1 shows that the other
        // category was filtered out.
        rows("shop.circle_categories").add(row("circle_category_id", "5", "name", "Tea"));
        rows("shop.circle_categories").add(row("circle_category_id", "6", "name", "Rice"));
        rows("shop.circle").add(row("goods_id", "g1", "content", "green tea", "circle_category_id", "5", "type", 1));
        rows("shop.circle").add(row("goods_id", "g2", "content", "rice", "circle_category_id", "6", "type", 1));

        // the home's material circle entry opens it by its bshop link
        OrderNavigation.openMaterialCirclePage(RuntimeEnvironment.getApplication());
        MaterialListActivity screen = (MaterialListActivity) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        MaterialListFragment list = (MaterialListFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MaterialListFragment).findFirst().get();
        // A count of 1 (not 2) is what shows the list asked for category 5 alone.
        waitFor(() -> list.adapter.getData().size() == 1);

        // the row shows the post's text, its copy button copies it, and its goods button opens the goods
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);
        // The row's holder carries its data binding as the associated object; the cast fixes the
        // binding type of a product post row.
        BshopRecyclerMaterialItemProductBinding post = (BshopRecyclerMaterialItemProductBinding)
                ((BaseViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0)).getAssociatedObject();
        // Bound values reach the views lazily, so the pending bindings are flushed before the
        // title is read.
        post.executePendingBindings();
        assertEquals("green tea", post.titleText.getText().toString());
        post.button2.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("green tea", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The goods row is added only now: the detail fetches it from the stub server after the
        // goods button is tapped, not when the list loads.
        rows("shop.goods").add(row("goods_id", "g1", "name", "Green tea 500g", "goods_image", ""));
        post.button1.performClick();
        SelfGoodsDetailsActivity detail = (SelfGoodsDetailsActivity) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The detail loads its goods asynchronously, so the test waits for the field before
        // reading the name.
        waitFor(() -> detail.goods != null);
        assertEquals("Green tea 500g", detail.goods.name);
    }
}
