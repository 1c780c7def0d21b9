/*
 * Drives the property-fee screens under Robolectric against an in-process stub backend. Each test
 * seeds rooms and bills into BackendServer tables and signs in through signIn. It then opens the
 * home entry with openFromHome, which follows the loading page to whichever fragment the
 * community's online-payment switch selects. Assertions read the fragments' public fields and the
 * stub's tables, such as property.orders and property.remind, to check what the screens sent.
 * Every wait goes through waitFor, which advances the main looper in 50 ms steps for up to ten
 * seconds, so asynchronous loads and dialogs can finish without real sleeps.
 */
package com.lordavo.mobile.modules.propertypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.business.pay.dialog.PayChannelDialog;
import com.lordavo.mobile.modules.propertypay.ui.BillListFragment;
import com.lordavo.mobile.modules.propertypay.ui.BillPayAllFragment;
import com.lordavo.mobile.modules.propertypay.ui.RemindOpeningFragment;
import com.lordavo.mobile.services.door.RoomService;

import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.JalnelixModule;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.PropertyPayApi;
import stubserver.SdkAccountApi;

/** Pay all the unpaid property bills of the current room; the order stays unpaid. */
@RunWith(AppTestRunner.class)
public class PropertyPayTest {

    @Test
    public void payAllListsUnpaidBillsAndLeavesTheOrderUnpaid() {
        // Rooms and bills are seeded before signIn, because signIn loads the room list once and
        // picks the first room as current; a room added later would not be picked.
        BackendServer server = BackendServer.get();
        SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000005");
        // Two bills differ only in billStatus, "1" and "2". The list below shows both with
        // different status texts, and the pay-all page keeps only b1, the status "1" bill.
        List<Map<String, Object>> bills = new ArrayList<>();
        bills.add(bill("b1", "物业费", "1"));
        bills.add(bill("b2", "水费", "2"));
        PropertyPayApi.bills(server).put("r1", bills);
        RoomService roomService = signIn();

        // the home entry opens the bill list of a community that pays online: its rows show
        PropertyPayApi.switches(server).put(String.valueOf(roomService.getCurrentRoom().depId), true);
        // The switch keyed by the current room's depId is set true before opening, so the loading
        // page routes to BillListFragment. The cast relies on this, since without the switch the
        // remind page opens, as remindPageAsksForOnlinePayment shows.
        BillListFragment list = (BillListFragment) openFromHome().fragmentSwitcher.getCurrent();
        // Rows bind after the bill query answers. waitFor returns quietly on timeout, so the
        // assertTrue that follows is what turns a timeout into a failure.
        waitFor(() -> list.mRecyclerView.getChildCount() > 0);
        assertTrue(list.mRecyclerView.getChildCount() > 0);
        assertEquals("待缴费", statusOf(list, "物业费"));
        assertEquals("已缴费", statusOf(list, "水费"));

        // The pay-all page is opened directly by its path extra rather than from the list, so it
        // runs its own bill query; getting only b1 back shows the paid bill being left out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyPayFragmentActivity.class)
                .putExtra("path", "/propertyPay/fragment/billPayAll");
        ActivityController<PropertyPayFragmentActivity> controller =
                Robolectric.buildActivity(PropertyPayFragmentActivity.class, intent).setup();
        BillPayAllFragment payAll = (BillPayAllFragment) controller.get().fragmentSwitcher.getCurrent();
        waitFor(() -> payAll.adapter.getItemCount() > 0);
        assertEquals(1, payAll.adapter.getData().size());
        assertEquals("物业费", payAll.adapter.getData().get(0).billName);

        // Paying goes through the channel dialog: the pay button shows PayChannelDialog, the
        // fl_alipay row starts the order, and orderId becomes non-null once the order reply
        // arrives.
        payAll.mBtnPay.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayChannelDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_alipay).performClick();
        waitFor(() -> payAll.orderId != null);

        // The stub records created orders in property.orders keyed by order id; the test expects
        // orderStatus 0, the order left unpaid after the channel is chosen.
        Map<String, Map<String, Object>> orders = server.table("property.orders", LinkedHashMap::new);
        Map<String, Object> order = orders.get(payAll.orderId);
        assertNotNull(order);
        assertEquals(0, order.get("orderStatus"));
        // Payment continues outside the app as an ACTION_VIEW intent. Only the "http" prefix of
        // its data is checked, which matches both http and https addresses.
        Intent pay = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertTrue(pay.getData().toString().startsWith("http"));
    }

    /** The status shown on the bill list's row of the named bill. */
    static String statusOf(BillListFragment list, String billName) {
        // Only children currently attached to the RecyclerView are scanned, not the adapter data,
        // so a bill whose row is not laid out yields null.
        for (int i = 0; i < list.mRecyclerView.getChildCount(); i++) {
            View row = list.mRecyclerView.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_bill_name);
            // Rows without a tv_bill_name view are skipped; contentEquals compares with the
            // CharSequence directly, so no string copy of the text is needed.
            if (name != null && billName.contentEquals(name.getText())) {
                return ((TextView) row.findViewById(R.id.tv_bill_status)).getText().toString();
            }
        }
        // null means no attached row carries that name, and the caller's assertEquals then fails
        // against null.
        return null;
    }

    /**
     * A community that does not pay online opens the remind page, whose button asks for it; opened
     * again, the page shows the count with the button locked, as this user has asked already.
     */
    @Test
    public void remindPageAsksForOnlinePayment() {
        // addRoom returns the stored room map; its depId keys the property.remind table read after
        // the click.
        BackendServer server = BackendServer.get();
        Map<String, Object> room = SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000005");
        signIn();

        // No online-payment switch is put for this room, so the home entry lands on
        // RemindOpeningFragment.
        RemindOpeningFragment remind = (RemindOpeningFragment) openFromHome().fragmentSwitcher.getCurrent();
        // Clicking only after the button enables keeps the click from landing before the page has
        // loaded.
        waitFor(() -> remind.mBtnRemind.isEnabled());
        remind.mBtnRemind.performClick();
        // The list reference is read once, right after the click, and the wait below only watches
        // its size. It therefore has to exist by this point, since a null captured here never
        // changes.
        List<String> reminded = server.<Map<String, List<String>>>table("property.remind", LinkedHashMap::new).get(String.valueOf(room.get("depId")));
        waitFor(() -> reminded != null && reminded.size() == 1);
        assertEquals(1, reminded.size());

        // Opening the entry again builds a fresh page, which reads today's count of 1 and shows
        // the button disabled with the pp_remind_over text.
        RemindOpeningFragment again = (RemindOpeningFragment) openFromHome().fragmentSwitcher.getCurrent();
        waitFor(() -> again.mTvRemindCount.getVisibility() == View.VISIBLE);
        assertEquals(again.getString(R.string.pp_remind_count_today, 1), again.mTvRemindCount.getText().toString());
        assertFalse(again.mBtnRemind.isEnabled());
        assertEquals(again.getString(R.string.pp_remind_over), again.mBtnRemind.getText().toString());
    }

    /** The remind page shows its count once the count query answers. */
    @Test
    public void remindPageShowsTheCountOnceItIsKnown() {
        // No remind is recorded for this room, so the count text is formatted with 0.
        SdkAccountApi.addRoom(BackendServer.get(), "r1", "阳光花园", "1栋1单元101", "13800000005");
        signIn();

        RemindOpeningFragment remind = (RemindOpeningFragment) openFromHome().fragmentSwitcher.getCurrent();
        waitFor(() -> remind.mBtnRemind.isEnabled());
        // Once the button enables, the count view must already be visible, with pp_remind_count
        // filled in for 0.
        assertEquals(View.VISIBLE, remind.mTvRemindCount.getVisibility());
        assertEquals(remind.getString(R.string.pp_remind_count, 0), remind.mTvRemindCount.getText().toString());
    }

    /** Signs in to the door SDK as 13800000005 and makes the room picked the current room. */
    public static RoomService signIn() {
        // The SDK module is initialised for the application on every call, before login is
        // attempted.
        new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        // One-element arrays carry the Rx result out of the lambdas, which can only capture
        // effectively final locals. A value or an error fills the slot, so the wait also ends on
        // failure and the error is not rethrown.
        Object[] login = new Object[1];
        AdStateManager.getInstance().login("86", "13800000005").subscribe(v -> login[0] = v, e -> login[0] = e);
        waitFor(() -> login[0] != null);
        // the room picked becomes the current room
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        Object[] rooms = new Object[1];
        roomService.loadRooms().subscribe(v -> rooms[0] = v, e -> rooms[0] = e);
        waitFor(() -> rooms[0] != null);
        // With a single room seeded, get(0) is room r1.
        roomService.setCurrentRoom(roomService.getRoomList().get(0));
        return roomService;
    }

    /** Opens the property fee entry of the home apps, which routes to the page the community allows. */
    static PropertyPayFragmentActivity openFromHome() {
        // Navigating from the application context only queues a started intent under Robolectric,
        // so the loading activity is built from that intent by hand on the next line.
        ARouter.getInstance().build("/propertyPay/fragment/loading").navigation(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(LoadingDialogActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Intent[] next = new Intent[1];
        // The loading activity picks its target asynchronously. The assignment inside the
        // condition keeps the intent it starts, because getNextStartedActivity removes the intent
        // from the queue.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The intent chosen by the loading page carries the route, so the returned activity's
        // fragmentSwitcher holds the page the community allows.
        return Robolectric.buildActivity(PropertyPayFragmentActivity.class, next[0]).setup().get();
    }

    /**
     * Builds a stub bill row. Time and amount are the same for every bill; only id, name and
     * status vary.
     */
    static Map<String, Object> bill(String billId, String billName, String billStatus) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("billId", billId);
        row.put("billName", billName);
        row.put("billTime", "2026-11-01 00:00:00");
        row.put("billAmount", "120.50");
        row.put("billStatus", billStatus);
        return row;
    }

    static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, ten seconds ahead. Each pass moves the main looper 50
        // ms forward, so posted and delayed work due by then runs.
        long end = System.currentTimeMillis() + 10_000;
        // The loop ends when the condition holds or the deadline passes, without failing in either
        // case, so callers assert afterwards.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Yielding gives other threads a chance to run between looper steps.
            Thread.yield();
        }
    }
}
