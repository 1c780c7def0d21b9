package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.shop.productlist.fragment.ProductLianMengLinearListFragment;
import com.lordavo.mobile.shop.productlist.fragment.ProductSearchHistoryFragment;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.ShopSearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import entity.SearchDetail;
import app.search.SearchHistoryRepository;
import productlinear.ProductLinearItem;
import shop.image.OrderNavigation;
import stubserver.BackendServer;

/** Goods lists and searches (job 54) and the material circle's pages (job 58). */
@RunWith(AppTestRunner.class)
public class ShopSearchTest {

    /** The home header's shop search opens the search screen by its bshop link; a keyword lists the matching JD goods, and its PDD tab the PDD goods. */
    @Test
    public void keywordSearchListsTheMatchingJdGoods() throws Exception {
        signInToApp();
        rows("shop.jd").add(row("skuId", "101", "skuName", "Green tea 500g", "now_price", "19.9",
                "priceInfo", Collections.singletonMap("price", "29.9"), "coupon", "10"));
        rows("shop.jd").add(row("skuId", "102", "skuName", "Rice 5kg", "now_price", "39.9"));
        Application app = RuntimeEnvironment.getApplication();
        OrderNavigation.openShopSearch(app);
        ShopSearchActivity screen = (ShopSearchActivity) AppLauncher.start(shadowOf(app).getNextStartedActivity());
        ProductSearchHistoryFragment history = (ProductSearchHistoryFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_search_record);

        history.etSearch.setText("tea");
        history.btnSearch.performClick();
        ProductLianMengLinearListFragment list = (ProductLianMengLinearListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_product_list);
        waitFor(() -> list.adapter.getItemCount() > 0);

        List<ProductLinearItem> items = list.adapter.items;
        assertEquals(1, items.size());
        assertEquals("101", items.get(0).id);
        assertTrue(items.get(0).title.toString().endsWith("Green tea 500g"));
        assertEquals("原价：29.9", items.get(0).original);
        assertTrue(BackendServer.get().requests().stream()
                .anyMatch(r -> r.path.equals("/app/cps/get_jd_goods_keyword") && "tea".equals(r.param("keyword"))));

        // the header's PDD tab searches the PDD goods
        ArrayList<View> tabs = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(tabs, "拼多多", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        waitFor(() -> BackendServer.get().requests().stream().anyMatch(r -> r.path.equals("/app/cps/get_pdd_goods_keyword")));
        assertTrue(BackendServer.get().requests().stream()
                .anyMatch(r -> r.path.equals("/app/cps/get_pdd_goods_keyword") && "tea".equals(r.param("keyword"))));
    }

    @Test
    public void materialPagesCountWhatIsLoaded() {
        signIn();
        for (int i = 0; i < 3; i++) {
            rows("shop.circle").add(row("goods_id", "g" + i, "content", "post " + i, "circle_category_id", "5", "type", 1));
        }

        SearchDetail page = await(new SearchHistoryRepository().getMaterials("5", 2, 2));

        assertEquals(1, page.items.size());
        assertEquals("post 2", page.items.get(0).subtitle);
        assertEquals(3, page.loaded);
        assertEquals(3, page.total);
    }
}
