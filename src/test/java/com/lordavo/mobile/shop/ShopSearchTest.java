/*
 * Exercises goods lists and searches through the app's navigation and repositories, against rows
 * seeded in the stub backend. Keyword search goes through ShopTestSupport.search and is then
 * switched to the PDD tab. The checks cover the list items and the requests the server received.
 * The brand page is checked through its grid adapter's items. The material page count is checked
 * by calling SearchHistoryRepository directly, with no screen involved.
 */
package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.shop.productlist.fragment.ProductLianMengLinearListFragment;
import com.lordavo.mobile.shop.selfproductlist.adapter.GridListAdapter;
import com.lordavo.mobile.shop.selfproductlist.fragment.ProductGridListFragment;
import com.lordavo.mobile.shop.ui.BshZiYingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import entity.SearchDetail;
import app.search.SearchHistoryRepository;
import productgrid.ProductGridItem;
import productlinear.ProductLinearItem;
import shop.image.OrderNavigation;
import stubserver.BackendServer;

/** Goods lists and searches and the material circle's pages. */
@RunWith(AppTestRunner.class)
public class ShopSearchTest {

    /** The home header's shop search opens the search screen by its bshop link; a keyword lists the matching JD goods, and its PDD tab the PDD goods. */
    @Test
    public void keywordSearchListsTheMatchingJdGoods() throws Exception {
        signInToApp();
        // Only 101's name matches "tea", and only 101 carries an original price (priceInfo) and a
        // coupon, so the item checks below read those fields from it.
        rows("shop.jd").add(row("skuId", "101", "skuName", "Green tea 500g", "now_price", "19.9",
                "priceInfo", Collections.singletonMap("price", "29.9"), "coupon", "10"));
        rows("shop.jd").add(row("skuId", "102", "skuName", "Rice 5kg", "now_price", "39.9"));
        // The helper opens the search screen, submits "tea" and waits until the result list has
        // rows.
        ProductLianMengLinearListFragment list = search("tea");

        List<ProductLinearItem> items = list.adapter.items;
        assertEquals(1, items.size());
        assertEquals("101", items.get(0).id);
        // The title holds more than the name in front of it, so only its end is compared.
        assertTrue(items.get(0).title.toString().endsWith("Green tea 500g"));
        // The original price is taken from priceInfo.price, with a label in front of it.
        assertEquals("原价：29.9", items.get(0).original);
        // The stub server records every request, so the test also checks that the keyword reached
        // the JD search path unchanged.
        assertTrue(BackendServer.get().requests().stream()
                .anyMatch(r -> r.path.equals("/app/cps/get_jd_goods_keyword") && "tea".equals(r.param("keyword"))));

        // the header's PDD tab searches the PDD goods
        ArrayList<View> tabs = new ArrayList<>();
        // The PDD tab is found by its visible text anywhere in the window's view tree, because no
        // field exposes it.
        list.getActivity().getWindow().getDecorView().findViewsWithText(tabs, "拼多多", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        // The tab's search runs asynchronously, so the test waits for the PDD request before
        // checking its keyword.
        waitFor(() -> BackendServer.get().requests().stream().anyMatch(r -> r.path.equals("/app/cps/get_pdd_goods_keyword")));
        assertTrue(BackendServer.get().requests().stream()
                .anyMatch(r -> r.path.equals("/app/cps/get_pdd_goods_keyword") && "tea".equals(r.param("keyword"))));
    }

    /** The shop's brand-selection link lists the own-brand goods with the prices their detail has. */
    @Test
    public void ownBrandRowsShowTheGoodsPrices() throws Exception {
        signInToApp();
        // The goods row carries the price, images, original price, rebate and share earnings that
        // the grid item fields are built from.
        rows("shop.goods").add(row("goods_id", "g1", "name", "Tea", "price", "12.5", "images", Collections.singletonList("/img/g1.png"),
                "originalPrice", "15", "rebate", "1.2", "shareEarn", "0.8"));
        OrderNavigation.openBrandSelectionPage(RuntimeEnvironment.getApplication());
        BshZiYingActivity screen = (BshZiYingActivity) AppLauncher.start(DoorTests.nextStarted());
        // The brand screen's first fragment is expected to be the grid list, and its adapter holds
        // the built items.
        GridListAdapter rows = ((ProductGridListFragment) screen.getSupportFragmentManager().getFragments().get(0)).adapter;
        waitFor(() -> rows.getItemCount() > 0);

        ProductGridItem tea = rows.items.get(0);
        // The item image is the first entry of the goods' images list.
        assertEquals("/img/g1.png", tea.image);
        assertEquals("原价：15", tea.originalPrice);
        // Each amount is prefixed with its label and a yuan sign: rebate 1.2 becomes "自购省：¥1.2",
        // and shareEarn 0.8 becomes "分享赚：¥0.8".
        assertEquals("自购省：¥1.2", tea.saveAmount);
        assertEquals("分享赚：¥0.8", tea.shareAmount);
    }

    @Test
    public void materialPagesCountWhatIsLoaded() {
        signIn();
        for (int i = 0; i < 3; i++) {
            rows("shop.circle").add(row("goods_id", "g" + i, "content", "post " + i, "circle_category_id", "5", "type", 1));
        }

        // The repository's Single is awaited on the main looper, with no screen involved.
        SearchDetail page = await(new SearchHistoryRepository().getMaterials("5", 2, 2));

        // Of the three posts in category 5, only "post 2" comes back for the arguments 2, 2. The
        // first two posts fall before it, as they would on page 2 of size 2.
        assertEquals(1, page.items.size());
        assertEquals("post 2", page.items.get(0).title);
        // loaded counts every post up to and including this page (2 + 1 = 3); total is all 3
        // stored posts.
        assertEquals(3, page.loaded);
        assertEquals(3, page.total);
    }
}
