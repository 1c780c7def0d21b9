package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.shop.productlist.viewmodel.ProductLianMengViewModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import entity.SearchDetail;
import app.search.SearchHistoryRepository;
import productlinear.ProductLinearItem;
import result.ListResult;
import stubserver.BackendServer;

/** Goods lists and searches (job 54) and the material circle's pages (job 58). */
@RunWith(AppTestRunner.class)
public class ShopSearchTest {

    @Test
    public void keywordSearchListsTheMatchingJdGoods() {
        signIn();
        rows("shop.jd").add(row("skuId", "101", "skuName", "Green tea 500g", "now_price", "19.9",
                "priceInfo", Collections.singletonMap("price", "29.9"), "coupon", "10"));
        rows("shop.jd").add(row("skuId", "102", "skuName", "Rice 5kg", "now_price", "39.9"));
        ProductLianMengViewModel model = new ProductLianMengViewModel(RuntimeEnvironment.getApplication());
        model.setSelfOperated(true);
        model.setShopId("tea");

        model.refresh();
        long end = System.currentTimeMillis() + 10_000;
        while (model.getProductsData().getValue().items.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        ListResult<ProductLinearItem> result = model.getProductsData().getValue();
        assertEquals(1, result.items.size());
        assertEquals("101", result.items.get(0).id);
        assertTrue(result.items.get(0).title.toString().endsWith("Green tea 500g"));
        assertEquals("原价：29.9", result.items.get(0).original);
        BackendServer.Request request = BackendServer.get().requests().get(1);
        assertEquals("/app/cps/get_jd_goods_keyword", request.path);
        assertEquals("tea", request.param("keyword"));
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
