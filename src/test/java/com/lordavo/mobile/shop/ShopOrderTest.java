/*
 * Covers the own-shop order flow end to end against the stub backend and Robolectric's fake clock.
 * The first test opens the order form and checks the address chooser. It then submits with WeChat
 * Pay and with Alipay, follows the stored order into my orders and its detail, and ends on the pay
 * dialog. The second test seeds twenty unpaid orders and checks that scrolling loads the second
 * page. Each tap that must register is preceded by a one-second clock advance, so the shared
 * double-tap guard does not drop it.
 */
package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.discovery2.NewDiscoveryFragmentTest;
import com.lordavo.mobile.modules.publish.MyPostActivityTest;
import com.lordavo.mobile.shop.car.dialog.AddressDialog;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.car.fragment.OrderCreateFragment;
import com.lordavo.mobile.shop.selforder.adpter.SelfOrdersAdapter;
import com.lordavo.mobile.shop.selforder.SelfOrdersFragment;
import com.lordavo.mobile.shop.pay.dialog.BottomSelectDialog;
import com.lordavo.mobile.shop.ui.OrderCreateActivity;
import com.lordavo.mobile.shop.ui.SelfOrderDetailsActivity;
import com.lordavo.mobile.shop.ui.SelfOrdersActivity;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemBindingImpl;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfOrderDetailsBindingImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import shop.image.OrderNavigation;

/**
 * The order form offers the user's addresses; an order made with the default address is kept unpaid, listed in my orders and shown in its detail (with the date and time it was made), whose pay button offers the ways to pay;
 * WeChat Pay without WeChat makes none.
 */
@RunWith(AppTestRunner.class)
public class ShopOrderTest {

    @Test
    public void orderWithTheDefaultAddressIsListedUnpaid() throws Exception {
        signInToApp();
        // One goods with one SKU "s1" priced 12.50; the order's total is derived from this price.
        rows("shop.goods").add(row("goods_id", "g1", "name", "Tea", "goods_image", "",
                "skus", Arrays.asList(row("goods_sku_id", "s1", "name", "500g", "price", "12.50"))));
        // a1 is the only address when the form opens, so it is the one the form picks up; its
        // status "2" is what the test treats as the default.
        rows("shop.addresses").add(row("user_address_id", "a1", "user_id", "1", "name", "Lin", "mobile", "13800000001",
                "province", "P", "city", "C", "area", "A", "address", "Road 1", "status", "2"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCreateActivity.class)
                .putExtra("product_list", new ArrayList<>(Arrays.asList(ShopCartTest.product("s1", 2))));
        OrderCreateActivity screen = Robolectric.buildActivity(OrderCreateActivity.class, intent).setup().get();
        // The form fragment is looked up by its tag, because its fields (viewModel, bindings) are
        // what the test drives.
        OrderCreateFragment form = (OrderCreateFragment) screen.getSupportFragmentManager().findFragmentByTag("OrderCreateFragment");

        // The form fetches its address asynchronously, and the taps below need it loaded.
        waitFor(() -> form.viewModel.getAddress() != null);
        // the address row opens the chooser of the user's addresses
        rows("shop.addresses").add(row("user_address_id", "a2", "user_id", "1", "name", "Wu", "mobile", "13800000002",
                "province", "P", "city", "C", "area", "A", "address", "Road 2", "status", "1"));
        // A tap within half a second of the previous counted tap is dropped, so the clock moves
        // one second before each tap that must register.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        form.headerBinding.addressArea.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddressDialog);
        // R here is the shop UI module's resource class, whose recyclerView id the address dialog
        // uses.
        RecyclerView addresses = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        addresses.measure(0, 0);
        addresses.layout(0, 0, 1080, 1920);
        // Two rows show that the chooser fetched the addresses again and saw a2, which was added
        // after the form loaded.
        assertEquals(2, addresses.getChildCount());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // WeChat Pay without WeChat: no order is made
        form.headerBinding.tvWxpay.performClick();
        form.binding.submitButton.performClick();
        shadowOf(getMainLooper()).idle();
        // The toast saying WeChat is missing is the only visible result, and the empty orders
        // table shows that nothing reached the server.
        assertEquals("未检测到您的手机安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("shop.orders").isEmpty());

        // with Alipay (submitted as the button does, without a second tap inside the double-tap guard)
        form.headerBinding.tvAlipay.performClick();
        // The earlier submit tap fell within the same clock second, so a second tap on the button
        // would be dropped by the guard; submitOrder is called directly instead.
        form.submitOrder();
        waitFor(() -> rows("shop.orders").size() == 1);

        Map<String, Object> order = rows("shop.orders").get(0);
        assertEquals("25.00", order.get("total_price"));
        // The stored address is province, city, area and street joined with no separator: "P" +
        // "C" + "A" + "Road 1".
        assertEquals("PCARoad 1", order.get("address"));
        // Status 1 is the unpaid state, the same value the listType == 1 tab lists below.
        assertEquals(1, order.get("status"));

        // my orders as the mine tab's menu opens them
        OrderNavigation.openSelfOrders(RuntimeEnvironment.getApplication());
        SelfOrdersActivity orders = (SelfOrdersActivity) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The screen holds several SelfOrdersFragment tabs; the one whose listType is 1 is the
        // unpaid list.
        SelfOrdersFragment unpaid = (SelfOrdersFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelfOrdersFragment && ((SelfOrdersFragment) f).listType == 1).findFirst().get();
        RecyclerView list = unpaid.binding.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The stored order's number must match the row, so the list shows that order and not just
        // any order.
        assertEquals(order.get("order_number"), ((SelfOrdersAdapter) list.getAdapter()).getItem(0).order_number);

        // its row opens the order's detail
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail is started from the orders activity, so that activity's shadow holds the
        // intent.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        // The detail is built straight from the captured intent with Robolectric, and its setup
        // runs the whole create-to-resume cycle.
        SelfOrderDetailsActivity shown = Robolectric.buildActivity(SelfOrderDetailsActivity.class, detail).setup().get();
        assertEquals(order.get("order_number"), shown.orderData.order_number);
        // it shows when the order was made as a date and time
        shown.binding.executePendingBindings();
        // The creation time is inside an included item layout, which is reached only through the
        // generated binding implementation classes.
        String made = ((BshopSelfGoodsItemBindingImpl) ((BshopSelfOrderDetailsBindingImpl) shown.binding).createTimeItem)
                .labelView.getText().toString();
        // The pattern is yyyy-MM-dd HH:mm:ss; the text itself is the failure message, so a wrong
        // format shows what was displayed.
        assertTrue(made, made.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // the detail's pay button offers the two ways to pay
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // endHint is the detail's pay button; the clock advance above keeps this tap from being
        // taken as a repeat.
        shown.binding.endHint.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSelectDialog);
    }

    @Test
    public void myOrdersLoadTheirNextPage() throws Exception {
        // Both the app sign-in and the shop session are needed: the orders are opened from the
        // main screen's mine tab.
        NewDiscoveryFragmentTest.signIn();
        signIn();
        // Twenty unpaid orders SO100001 to SO100020 for user 1, enough to need a second page.
        for (int i = 1; i <= 20; i++) {
            rows("shop.orders").add(row("order_id", String.valueOf(i), "order_number", "SO" + (100000 + i), "user_id", "1",
                    "order_goods", Arrays.asList(row("order_id", String.valueOf(i), "goods_id", "g1", "sku_id", "s1",
                            "goods_name", "Tea", "goods_sku_name", "500g", "goods_image", "", "price", "12.50", "amount", 1)),
                    "status", 1, "pay_type", "", "total_price", "12.50", "create_time", "2024-01-01 10:00:00",
                    "remark", "", "name", "Lin", "mobile", "13800000001", "address", "PCARoad 1"));
        }
        // my orders as the mine tab's "自营订单" row opens them
        SelfOrdersActivity orders = (SelfOrdersActivity) MyPostActivityTest.openMineRow((MainActivity) DoorTests.open("/home/main/act"), 0);
        SelfOrdersFragment unpaid = (SelfOrdersFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelfOrdersFragment && ((SelfOrdersFragment) f).listType == 1).findFirst().get();
        RecyclerView list = unpaid.binding.recyclerView;
        // A first page of 15 out of the 20 stored orders shows that the list is paged and not
        // loaded all at once.
        waitFor(() -> list.getAdapter().getItemCount() == 15);

        // scrolling to the end of the first page loads the five older orders
        list.measure(0, 0);
        // A 1000-pixel-high viewport is shorter than 15 rows, so scrolling is what brings the
        // list's end into view.
        list.layout(0, 0, 1080, 1000);
        // Scrolling far past the content reaches the last row, which triggers loading the next
        // page.
        list.scrollBy(0, 100_000);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Row 19 (the twentieth) is SO100001, the first order stored, so the list runs from the
        // last stored order back to the first.
        assertEquals("SO100001", ((SelfOrdersAdapter) list.getAdapter()).getItem(19).order_number);
        // Once the second page has come back with only 5 orders, the list data is marked as having
        // no more pages.
        assertTrue(unpaid.viewModel.getListData().getValue().noMore);
    }
}
