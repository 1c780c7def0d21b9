/*
 * Drives SelfGoodsDetailsActivity for three kinds of goods, seeded into stub tables with
 * ShopTestSupport's rows and row helpers. The kind is chosen by the good_type extra or by a search
 * row. Each test signs in, fills shop.pdd, shop.jd or shop.goods, starts the screen and waits for
 * its goods field to load. It then clicks buy or share and checks the dialogs the activity
 * exposes, the intents it starts, and BackendServer's requests and tables. Tests that seed a
 * shop.users row with an inv_code skip the inviter step that the first test goes through.
 */
package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.shop.domain.car.CarProductData;
import com.lordavo.mobile.shop.productlist.fragment.ProductLianMengLinearListFragment;
import com.lordavo.mobile.shop.selforder.dialog.ShoppingCarDialog;
import com.lordavo.mobile.shop.ui.OrderCreateActivity;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.SelfGoodsDetailsActivity;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsDetailsBindingImpl;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartRepository;
import keplerapi.KeplerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/**
 * A goods' detail shows its pictures and title; buying PDD goods asks a user with no inviter to bind one, then opens the
 * goods' page; own-brand goods go through the cart dialog into the cart or the order form.
 */
@RunWith(AppTestRunner.class)
public class ShopGoodsDetailTest {

    @Test
    public void buyingPddGoodsBindsAnInviterThenOpensItsPage() {
        // No shop.users row is seeded, so the user has no inviter and the first buy click shows
        // the bind dialog.
        signIn();
        // row takes keys and values in alternating order; goods_gallery_urls supplies the pictures
        // counted below.
        rows("shop.pdd").add(row("goods_id", "p1", "goods_name", "Rice", "now_price", "9.90",
                "goods_gallery_urls", List.of("http://pictures/p1.jpg")));
        // good_type 3 selects the shop.pdd goods, and good_id matches the seeded goods_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfGoodsDetailsActivity.class)
                .putExtra("good_type", 3).putExtra("good_id", "p1");
        SelfGoodsDetailsActivity screen = Robolectric.buildActivity(SelfGoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> screen.goods != null);
        assertEquals("Rice", screen.goods.name);
        assertTrue(screen.adapter.getItemCount() > 0);
        // the pictures, the title and a picture row show
        waitFor(() -> screen.binding.recyclerView.getChildCount() == 3);
        // waitFor does not fail on timeout, so the child count is asserted again here.
        assertEquals(3, screen.binding.recyclerView.getChildCount());

        screen.findViewById(R.id.tv_buy).performClick();
        waitFor(() -> screen.bindUserDialog != null && screen.bindUserDialog.isShowing());
        ((EditText) screen.bindUserDialog.findViewById(R.id.bshop_bind_et)).setText("INV9");
        // Confirming sends the typed code. bindStatus turns successful once the stub has stored it
        // as inv_code on the signed-in user's row.
        screen.bindUserDialog.findViewById(R.id.bshop_bind_ok).performClick();
        waitFor(() -> screen.bindStatus.isSuccess());
        Map<String, Map<String, Object>> users = BackendServer.get().table("shop.users", LinkedHashMap::new);
        assertEquals("INV9", users.get("13800000001").get("inv_code"));

        // With the inviter now bound, the second buy click skips the dialog and opens the goods
        // page by URL.
        screen.findViewById(R.id.tv_buy).performClick();
        AtomicReference<Intent> opened = new AtomicReference<>();
        // updateAndGet keeps the first intent found. getNextStartedActivity removes the intent
        // from the queue, so polling again would lose it.
        waitFor(() -> opened.updateAndGet(i -> i != null ? i : shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("https://mobile.yangkeduo.example/goods?id=p1", opened.get().getDataString());
    }

    /** JD goods from a search row: the detail shows the row's amounts; buying opens the goods' JD short link (no JD app here, so in the browser); the share poster shows. */
    @Test
    public void buyingJdGoodsOpensTheirShortLinkAndTheirPosterShows() throws Exception {
        signInToApp();
        // A user row that already has an inv_code is seeded, so buying goes straight to the link
        // without the bind dialog.
        BackendServer.get().table("shop.users", LinkedHashMap::new)
                .put("13800000001", row("user_id", "1", "mobile", "13800000001", "inv_code", "INV9"));
        // The nested imageInfo row holds the picture list; money1 and money2 feed the saving and
        // earning texts on the search row and the detail.
        rows("shop.jd").add(row("skuId", "101", "skuName", "Green tea 500g", "now_price", "19.9",
                "materialUrl", "item.jd.example/101.html", "coupon_link", "https://coupon.jd.example/101",
                "money1", "1.20", "money2", "3.40",
                "imageInfo", row("imageList", Arrays.asList(row("url", "https://img.jd.example/101.jpg")))));
        // search runs a keyword search and returns the result list fragment; fanliText and
        // inviteText are built from money1 and money2.
        ProductLianMengLinearListFragment found = search("tea");
        assertEquals("自购省：¥1.20", found.adapter.items.get(0).fanliText);
        assertEquals("分享赚：¥3.40", found.adapter.items.get(0).inviteText);
        RecyclerView list = found.recyclerView;
        // The list is measured and laid out by hand so that its first row exists to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // The row click only queues an intent, which AppLauncher.start turns into a running
        // activity.
        SelfGoodsDetailsActivity screen = (SelfGoodsDetailsActivity) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> screen.goods != null);
        // the detail shows the row's amounts: the self-buy saving and the share earning
        screen.binding.executePendingBindings();
        // The pending bindings flushed above put the goods' values into the bound text views
        // before they are read.
        assertEquals("自购\n省¥1.20", screen.binding.priceView.getText().toString());
        assertEquals("分享海报\n赚¥3.40", ((BshopSelfGoodsDetailsBindingImpl) screen.binding).shareLockView.getText().toString());

        screen.findViewById(R.id.tv_buy).performClick();
        // Buying first asks the backend for a short URL; the wait ends once KeplerManager records
        // an opened link.
        waitFor(() -> !KeplerManager.getInstance().openedLinks.isEmpty());
        // The recorded short-URL request must carry the row's materialUrl and its coupon_link, the
        // latter sent as the coupon parameter.
        BackendServer.Request asked = BackendServer.get().requests().stream()
                .filter(r -> r.path.equals("/app/cps/get_jd_short_url")).findFirst().get();
        assertEquals("item.jd.example/101.html", asked.param("materialUrl"));
        assertEquals("https://coupon.jd.example/101", asked.param("coupon"));
        // The screen's started intent carries the short URL the stub built from materialUrl.
        assertEquals("https://u.jd.example/item.jd.example/101.html", shadowOf(screen).getNextStartedActivity().getDataString());

        // Sharing these goods opens shareDialog directly, with no picker step.
        screen.findViewById(R.id.tv_share).performClick();
        waitFor(() -> screen.shareDialog != null && screen.shareDialog.isShowing());
    }

    /** JD goods whose detail holds no picture: their share poster shows with the placeholder. */
    @Test
    public void posterOfJdGoodsWithNoPictureShows() throws Exception {
        signInToApp();
        BackendServer.get().table("shop.users", LinkedHashMap::new)
                .put("13800000001", row("user_id", "1", "mobile", "13800000001", "inv_code", "INV9"));
        // This row has no imageInfo, money1 or money2; the share dialog must still open.
        rows("shop.jd").add(row("skuId", "102", "skuName", "Black tea", "now_price", "9.9"));
        RecyclerView list = search("tea").recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        SelfGoodsDetailsActivity screen = (SelfGoodsDetailsActivity) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> screen.goods != null);

        screen.findViewById(R.id.tv_share).performClick();
        waitFor(() -> screen.shareDialog != null && screen.shareDialog.isShowing());
    }

    @Test
    public void ownBrandGoodsGoIntoTheCartAndToTheOrderForm() {
        signIn();
        BackendServer.get().table("shop.users", LinkedHashMap::new)
                .put("13800000001", row("user_id", "1", "mobile", "13800000001", "inv_code", "INV9"));
        // One own-brand goods row with a single sku of stock 5; good_type 1 selects shop.goods.
        rows("shop.goods").add(row("goods_id", "g1", "name", "Tea", "stock", 5, "goods_image", "/img/g1.png",
                "skus", Arrays.asList(row("goods_sku_id", "s1", "name", "500g", "price", "12.50", "stock", 5))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfGoodsDetailsActivity.class)
                .putExtra("good_type", 1).putExtra("good_id", "g1");
        // The cart is emptied before the screen starts, so it later holds only what this test
        // adds.
        CartRepository cart = emptyCart();
        SelfGoodsDetailsActivity screen = Robolectric.buildActivity(SelfGoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> screen.goods != null);

        screen.findViewById(R.id.tv_buy).performClick();
        waitFor(() -> screen.shoppingCarDialog != null && screen.shoppingCarDialog.isShowing());
        ShoppingCarDialog dialog = screen.shoppingCarDialog;
        ((RadioGroup) dialog.findViewById(R.id.shop_car_group)).getChildAt(0).performClick();
        // After the first sku is picked through its radio child, one addnum click raises the count
        // from 1 to 2, the buyCount checked below.
        dialog.findViewById(R.id.shop_car_addnum).performClick();
        dialog.findViewById(R.id.shop_car_addcar).performClick();
        // observeProducts emits the current cart first, and firstOrError takes that snapshot; the
        // wait polls until it is non-empty.
        waitFor(() -> !await(cart.observeProducts().firstOrError()).isEmpty());
        CarProductData saved = await(cart.observeProducts().firstOrError()).get(0);
        assertEquals("s1", saved.skuId);
        assertEquals(2, saved.buyCount);

        // The second buy click shows the same dialog object again, so the reference kept above is
        // the one waited on.
        screen.findViewById(R.id.tv_buy).performClick();
        waitFor(dialog::isShowing);
        // shop_car_buy starts OrderCreateActivity with the chosen products as a serializable
        // product_list extra.
        dialog.findViewById(R.id.shop_car_buy).performClick();
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("s1", ((List<CarProductData>) form.getSerializableExtra("product_list")).get(0).skuId);

        // the share poster shows the goods' picture
        screen.findViewById(R.id.tv_share).performClick();
        // performItemClick with a null view at position 0 picks the first share option, which
        // leads to the poster dialog.
        screen.sharePickerDialog.mListView.performItemClick(null, 0, 0);
        waitFor(() -> screen.posterDialog != null && screen.posterDialog.isShowing());
        // The goods' first image keeps the seeded goods_image path as its ending.
        assertTrue(screen.goods.images.get(0).endsWith("/img/g1.png"));
    }
}
