package com.lordavo.mobile.modules.parklot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.parklot.fragments.MonthCardListFragment;
import com.lordavo.mobile.modules.parklot.ui.ParkingFragmentAct;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.session2.UserManager;
import stubserver.BackendServer;
import stubserver.ParkingApi;

/** Job 36: the month-card list shows the cards bought with the user's phone number, not others'. */
@RunWith(AppTestRunner.class)
public class MonthCardListTest {

    @Test
    public void listsTheUsersMonthCards() throws Exception {
        BackendServer server = BackendServer.get();
        ParkingApi.cards(server).add(card("粤B12345", "13800000006"));
        ParkingApi.cards(server).add(card("粤B99999", "13900000000"));
        LoginData login = new LoginData();
        login.userNo = "u6";
        login.userName = "13800000006";
        login.token = "t6";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);

        ParkingFragmentAct container = Robolectric.buildActivity(ParkingFragmentAct.class).setup().get();
        MonthCardListFragment list = new MonthCardListFragment();
        container.getSupportFragmentManager().beginTransaction().add(R.id.container, list).commitNow();
        long end = System.currentTimeMillis() + 10_000;
        while (list.adapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals(1, list.adapter.getItemCount());
        assertEquals("粤B12345", list.adapter.getItem(0).vehicleNumber);
    }

    @After
    public void signOut() {
        UserManager.getInstance().logout();
    }

    static Map<String, Object> card(String carNumber, String phoneNumber) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("vehicleNumber", carNumber);
        row.put("phoneNumber", phoneNumber);
        row.put("parkingName", "东门停车场");
        row.put("endTime", "2027-01-31");
        return row;
    }
}
