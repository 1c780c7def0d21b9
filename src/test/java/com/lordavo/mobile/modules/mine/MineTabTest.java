/*
 * Hosts the mine tab fragment, fetched by its route, in a bare FragmentActivity after seeding the
 * user, the shop session and a shop user row in the stub backend, then checks the shown name and
 * money. It then measures and lays out the menu list by hand and clicks two rows, reading each
 * started activity from the application's Robolectric shadow. The shop row is keyed by the phone
 * number the session holds, so the summary can find it.
 */
package com.lordavo.mobile.modules.mine;

import static com.lordavo.mobile.modules.mine.MineSettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.mine.ui.MineFragment;
import com.lordavo.mobile.modules.mine.ui.MineOnlineServerActivity;
import com.lordavo.mobile.modules.mine.ui.MineSetAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.LinkedHashMap;
import java.util.Map;

import app.session2.UserManager;
import app.shop.SessionInfo;
import app.shop.ShopSession;
import stubserver.BackendServer;

/** The mine tab (/main/mine) shows the user and the shop's summary of the user; its menu opens the settings and the online service. */
@RunWith(AppTestRunner.class)
public class MineTabTest {

    @Test
    public void showsUserAndShopSummary() {
        UserManager.getInstance().getUser().setNiceName("Lin");
        ShopSession.setSession(new SessionInfo("Lin", "https://cdn.example/a.png", "13800000001", "u1"));
        Map<String, Object> shopUser = new LinkedHashMap<>();
        shopUser.put("user_id", "1");
        shopUser.put("mobile", "13800000001");
        shopUser.put("save_money", "12.5");
        // save_money is given as 12.5 and expected back as 12.50, with two decimals; no total is
        // seeded, and the total field is expected as 0.00.
        BackendServer.get().<Map<String, Object>>table("shop.users", LinkedHashMap::new).put("13800000001", shopUser);

        MineFragment mine = (MineFragment) ARouter.getInstance().build("/main/mine").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views and fields exist before the wait
        // below reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        waitFor(() -> mine.userSummary != null);
        assertEquals("Lin", mine.tvNickname.getText().toString());
        assertEquals("12.50", mine.tvLockMoney.getText().toString());
        assertEquals("0.00", mine.tvTotalMoney.getText().toString());

        // the menu's settings entry opens the settings screen by its route
        RecyclerView menu = mine.mRecyclerView;
        // A RecyclerView binds no view holder until it is measured and laid out; 0 as a
        // MeasureSpec is UNSPECIFIED, and the 3000-pixel height leaves room for position 9 to be
        // bound.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 3000);
        // Each click comes a full second of simulated clock time after the step before it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        menu.findViewHolderForAdapterPosition(9).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MineSetAct.class.getName(), next.getComponent().getClassName());

        // "在线客服" opens the online service page, not another page's layout
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        menu.findViewHolderForAdapterPosition(7).itemView.performClick();
        MineOnlineServerActivity online = Robolectric.buildActivity(MineOnlineServerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("在线客服", online.topBar.titleTextView.getText().toString());
    }
}
