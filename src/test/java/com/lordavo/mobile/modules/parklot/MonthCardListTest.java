/*
 * Seeds month cards and pay orders in the stub parking backend, signs in a user whose user name is
 * the phone number the cards carry, and hosts the month-card list or the pay-record list in
 * ParkingFragmentAct. Each test polls the main looper until rows arrive, then checks them or taps
 * the first row and follows the started intent into the detail screen. login must run before
 * anything reads the user name, and signOut runs after every test so no user carries over.
 */
package com.lordavo.mobile.modules.parklot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.parklot.fragments.MonthCardListFragment;
import com.lordavo.mobile.modules.parklot.fragments.MonthCardPayOrderDetailFragment;
import com.lordavo.mobile.modules.parklot.fragments.ParkLotPayOrderListFragment;
import com.lordavo.mobile.modules.parklot.ui.MonthCardInfoAct;
import com.lordavo.mobile.modules.parklot.ui.ParkingFragmentAct;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.session2.UserManager;
import stubserver.BackendServer;
import stubserver.ParkingApi;

/** The month-card list shows the cards bought with the user's phone number, not others'; a paid
 * renewal in the pay records opens its order detail. */
@RunWith(AppTestRunner.class)
public class MonthCardListTest {

    @Test
    public void listsTheUsersMonthCards() throws Exception {
        BackendServer server = BackendServer.get();
        // Only this card's phone number matches the signed-in user; the next card's does not, and
        // the list is expected to leave it out.
        ParkingApi.cards(server).add(card("粤B12345", "13800000006"));
        ParkingApi.cards(server).add(card("粤B99999", "13900000000"));
        login();

        ParkingFragmentAct container = Robolectric.buildActivity(ParkingFragmentAct.class).setup().get();
        MonthCardListFragment list = new MonthCardListFragment();
        container.getSupportFragmentManager().beginTransaction().add(R.id.container, list).commitNow();
        long end = System.currentTimeMillis() + 10_000;
        // Polls in 50 ms steps of looper time for at most 10 s of wall time; the loop never fails
        // itself, so the assertions below catch a list that stayed empty.
        while (list.adapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals(1, list.adapter.getItemCount());
        assertEquals("粤B12345", list.adapter.getItem(0).vehicleNumber);
    }

    @Test
    public void aTappedCardShowsItsDetailAndDialsTheLot() throws Exception {
        // card returns a mutable map, so the fields the info screen shows are added to the same
        // row.
        Map<String, Object> row = card("粤B12345", "13800000006");
        row.put("beginTime", "2026-12-01");
        row.put("cardStatus", 1);
        row.put("parkingPhone", "075512345678");
        ParkingApi.cards(BackendServer.get()).add(row);
        login();

        MonthCardListFragment list = new MonthCardListFragment();
        ParkingFragmentAct container = tapFirstRow(list, () -> list.mRecyclerView);

        Intent next = shadowOf(container).getNextStartedActivity();
        assertEquals(MonthCardInfoAct.class.getName(), next.getComponent().getClassName());
        MonthCardInfoAct info = Robolectric.buildActivity(MonthCardInfoAct.class, next).setup().get();
        assertEquals("东门停车场", info.mTvParkName.getText().toString());
        assertEquals("粤B12345", info.mTvCarNumber.getText().toString());
        assertEquals("2026-12-01", info.mTvCarStartDate.getText().toString());
        // The end date is the endTime value that card puts in every row.
        assertEquals("2027-01-31", info.mTvCarEndDate.getText().toString());
        info.mTvContactPark.performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The contact button dials the row's parkingPhone with the tel: scheme.
        assertEquals("tel:075512345678", dial.getDataString());
    }

    @Test
    public void aTappedRenewalRecordOpensItsOrderDetail() throws Exception {
        BackendServer server = BackendServer.get();
        login();
        Map<String, Object> order = card("粤B12345", "13800000006");
        order.put("orderId", "R1");
        order.put("orderNo", "R1");
        order.put("orderType", "renew");
        order.put("payStatus", 1);
        // Amounts are in hundredths: 30000 is shown as 300.00, in the row and in the detail alike.
        order.put("payAmount", 30000);
        // Ties the order to the signed-in user; login ran first, so this reads the user name it
        // saved.
        order.put("appOpenId", UserManager.getInstance().getUserName());
        ParkingApi.orders(server).put("R1", order);

        ParkLotPayOrderListFragment list = new ParkLotPayOrderListFragment();
        ParkingFragmentAct container = tapFirstRow(list, () -> list.mRecyclerView);
        // the row shows the amount in yuan, as the detail does
        TextView amount = list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price_and_status);
        assertEquals("300.00", amount.getText().toString());

        Intent next = shadowOf(container).getNextStartedActivity();
        assertEquals("/parkLot/monthCard/oder", next.getStringExtra("path"));
        // A new container built from the started intent, whose path extra names the detail route,
        // holds the detail fragment in R.id.container.
        ParkingFragmentAct detailHost = Robolectric.buildActivity(ParkingFragmentAct.class, next).setup().get();
        MonthCardPayOrderDetailFragment detail = (MonthCardPayOrderDetailFragment) detailHost.getSupportFragmentManager().findFragmentById(R.id.container);
        long end = System.currentTimeMillis() + 10_000;
        // Waits, at most 10 s, until the order number text is filled.
        while (detail.mTvOrderNum.length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("R1", detail.mTvOrderNum.getText().toString());
        assertEquals("300.00", detail.mTvCardCost.getText().toString());
        assertEquals("东门停车场", detail.mTvParkLotName.getText().toString());
    }

    /** Hosts a list the way the parking container does, waits for its rows and taps the first. */
    private static ParkingFragmentAct tapFirstRow(Fragment list, Supplier<RecyclerView> rows) {
        // The rows come through a Supplier, so the fragment's field is read after the fragment is
        // committed, not when the call is made. After the wait the list is measured and laid out,
        // since no view holder exists before layout; the container is returned so the caller can
        // read the intent the click started.
        ParkingFragmentAct container = Robolectric.buildActivity(ParkingFragmentAct.class).setup().get();
        container.getSupportFragmentManager().beginTransaction().add(R.id.container, list).commitNow();
        long end = System.currentTimeMillis() + 10_000;
        while (rows.get().getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        rows.get().measure(1080, 1920);
        rows.get().layout(0, 0, 1080, 1920);
        rows.get().findViewHolderForAdapterPosition(0).itemView.performClick();
        return container;
    }

    /**
     * Saves a login whose user name is the phone number the seeded cards and orders use.
     */
    private static void login() throws Exception {
        LoginData login = new LoginData();
        login.userNo = "u6";
        login.userName = "13800000006";
        login.token = "t6";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
    }

    @After
    public void signOut() {
        // Runs after each test, so the next one starts with no saved user.
        UserManager.getInstance().logout();
    }

    static Map<String, Object> card(String carNumber, String phoneNumber) {
        // LinkedHashMap keeps the fields in insertion order and stays mutable, so tests can add
        // more.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("vehicleNumber", carNumber);
        row.put("phoneNumber", phoneNumber);
        row.put("parkingName", "东门停车场");
        row.put("endTime", "2027-01-31");
        return row;
    }
}
