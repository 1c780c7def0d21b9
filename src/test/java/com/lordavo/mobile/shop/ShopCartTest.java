/*
 * Seeds the cart database through CartRepository, opens the cart the way the goods detail does,
 * edits it through row clicks, and checks both the repository and the started order-form Intent.
 * ShopTestSupport provides sign-in, an emptied cart, awaiting Rx results and polling. The row
 * helper lays out the list so view holders exist before they are clicked.
 */
package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.await;
import static com.lordavo.mobile.shop.ShopTestSupport.emptyCart;
import static com.lordavo.mobile.shop.ShopTestSupport.signInToApp;
import static com.lordavo.mobile.shop.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartRepository;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.shop.car.adapter.CarAdapter;
import com.lordavo.mobile.shop.car.fragment.CarFragment;
import com.lordavo.mobile.shop.domain.car.CarProductData;
import com.lordavo.mobile.shop.ui.OrderCreateActivity;
import com.lordavo.mobile.shop.ui.ShopCarActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shop.image.OrderNavigation;

/**
 * The cart, opened by its bshop link as the goods detail opens it, lists what its database
 * keeps; a count changed or a product removed there is kept, and the chosen products go to the order form.
 */
@RunWith(AppTestRunner.class)
public class ShopCartTest {

    /**
     * Builds a cart entry whose productId is "g" plus the skuId, with a fixed price; allStock is
     * left at its default unless the caller sets it.
     */
    static CarProductData product(String skuId, int count) {
        CarProductData data = new CarProductData();
        data.productId = "g" + skuId;
        data.skuId = skuId;
        data.productName = "Tea " + skuId;
        data.productPrice = "12.50";
        data.buyCount = count;
        return data;
    }

    @Test
    public void cartKeepsChangesAndSettlesTheChosenProducts() throws Exception {
        signInToApp();
        CartRepository cart = emptyCart();
        CarProductData stocked = product("s2", 1);
        // Stock of 5 on the second product leaves room for the increment below.
        stocked.allStock = 5;
        // Both products are saved before the screen opens, so the list starts with two rows.
        await(cart.saveProducts(Arrays.asList(product("s1", 2), stocked)));
        Application app = RuntimeEnvironment.getApplication();
        OrderNavigation.openShoppingCart(app);
        // openShoppingCart starts the activity through the application, so the Intent is taken
        // from the shadow application and started with AppLauncher.
        ShopCarActivity screen = (ShopCarActivity) AppLauncher.start(shadowOf(app).getNextStartedActivity());
        CarFragment car = (CarFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarFragment).findFirst().get();
        waitFor(() -> car.adapter.getData().size() == 2);

        // one more of the second, then the first removed
        row(car, 1).itemView.findViewById(R.id.iv_add).performClick();
        // Wait on the database rather than the UI: s2 goes from 1 to 2.
        waitFor(() -> saved(cart).stream().anyMatch(p -> p.buyCount == 2 && "s2".equals(p.skuId)));
        row(car, 0).itemView.findViewById(R.id.tv_remove_product).performClick();
        // Removing asks for confirmation first, and tv_right confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // Both the stored cart and the adapter must drop to one entry.
        waitFor(() -> saved(cart).size() == 1 && car.adapter.getData().size() == 1);

        // After the removal, row 0 is s2, so checking it and submitting sends s2 with count 2 to
        // the order form.
        row(car, 0).itemView.findViewById(R.id.view_check_click).performClick();
        car.binding.submitButton.performClick();
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), form.getComponent().getClassName());
        List<CarProductData> chosen = (List<CarProductData>) form.getSerializableExtra("product_list");
        assertEquals("s2", chosen.get(0).skuId);
        assertEquals(2, chosen.get(0).buyCount);
    }

    private static List<CarProductData> saved(CartRepository cart) {
        // The first emission of observeProducts is the current stored list.
        return await(cart.observeProducts().firstOrError());
    }

    /** The list's row at position, laid out as the screen shows it. */
    private static CarAdapter.CarViewHolder row(CarFragment car, int position) {
        // Laying out at 1080x1920 creates holders for the visible rows;
        // findViewHolderForAdapterPosition returns null for a position not laid out.
        RecyclerView list = car.binding.recyclerList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return (CarAdapter.CarViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
