package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.SelfGoodsDetailsActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** Job 55: a goods' detail; buying asks a user with no inviter to bind one, then opens the goods' page. */
@RunWith(AppTestRunner.class)
public class ShopGoodsDetailTest {

    @Test
    public void buyingPddGoodsBindsAnInviterThenOpensItsPage() {
        signIn();
        rows("shop.pdd").add(row("goods_id", "p1", "goods_name", "Rice", "now_price", "9.90"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfGoodsDetailsActivity.class)
                .putExtra("good_type", 3).putExtra("good_id", "p1");
        SelfGoodsDetailsActivity screen = Robolectric.buildActivity(SelfGoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> screen.goods != null);
        assertEquals("Rice", screen.goods.name);
        assertTrue(screen.adapter.getItemCount() > 0);

        screen.findViewById(R.id.tv_buy).performClick();
        waitFor(() -> screen.bindUserDialog != null && screen.bindUserDialog.isShowing());
        ((EditText) screen.bindUserDialog.findViewById(R.id.bshop_bind_et)).setText("INV9");
        screen.bindUserDialog.findViewById(R.id.bshop_bind_ok).performClick();
        waitFor(() -> screen.bindStatus.isSuccess());
        Map<String, Map<String, Object>> users = BackendServer.get().table("shop.users", LinkedHashMap::new);
        assertEquals("INV9", users.get("13800000001").get("inv_code"));

        screen.findViewById(R.id.tv_buy).performClick();
        AtomicReference<Intent> opened = new AtomicReference<>();
        waitFor(() -> opened.updateAndGet(i -> i != null ? i : shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("https://mobile.yangkeduo.example/goods?id=p1", opened.get().getDataString());
    }
}
