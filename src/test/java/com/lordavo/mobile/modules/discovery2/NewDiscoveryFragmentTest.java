package com.lordavo.mobile.modules.discovery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Intent;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.home.HomeAppData;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.discovery2.bean.ModuleTitleData;
import com.lordavo.mobile.modules.discovery2.ui.NewDiscoveryFragment;
import com.lordavo.mobile.modules.discovery2.viewholder.home.RecommendViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ShopMallBannerViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.SingleRecommendViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.SuperiorProductViewHolder;
import com.lordavo.mobile.utils.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import app.config.AppInitializer;
import app.home2.GroupBuyViewData;
import app.home2.HomeAppsViewData;
import app.home2.JdProductItem;
import app.home2.SimpleViewData;
import app.config.SessionManager;
import app.session2.UserManager;
import app.user.SharedPrefUserStore;
import stubserver.BackendServer;

/** The main screen's home tab shows the apps and modules (group buys, JD goods, rent houses) the operator set up for the user's community. */
@RunWith(AppTestRunner.class)
public class NewDiscoveryFragmentTest {

    @Test
    public void homeTabShowsTheCommunitysApps() {
        Map<String, Object> room = signIn();
        rows("home.apps").add(app("邻里报修", room.get("depId")));
        rows("home.apps").add(app("别处的应用", "other"));
        // the modules the operator set up: group buys, JD goods and rent houses, with their goods
        rows("home.modules").addAll(Arrays.asList(
                row("module", "groupGoods", "name", "精品团购", "sort", "1"),
                row("module", "jdun", "name", "京东好物", "sort", 2, "appNumber", "4"),
                row("module", "rent", "name", "附近房源", "sort", "3", "appNumber", "2")));
        rows("home.groups").add(row("goodsName", "大米", "groupPrice", "9.9"));
        rows("home.jd").add(row("title", "京东纸巾", "price", "19.9", "owner", "g"));
        rows("home.jd.banners").add(row("title", "京东年货节", "url", "https://example.org/jd", "imageUrl", "", "depId", room.get("depId")));
        rows("home.jd.banners").add(row("title", "别处的横幅", "url", "https://example.org/jd2", "imageUrl", "", "depId", "other"));
        rows("home.houses.entire").add(row("houseId", "h1", "depName", "阳光花园", "roomName", "2室1厅", "housePrice", "2500"));

        NewDiscoveryFragment home = openHome();
        DoorTests.waitFor(() -> appTitles(home).contains("邻里报修"));

        assertEquals(Collections.singletonList("邻里报修"), appTitles(home));
        // the modules' goods and houses come by separate requests, in any order
        List<String> expected = Arrays.asList("精品团购", "大米", "京东好物", "京东纸巾", "附近房源", "整租·阳光花园 2室1厅");
        DoorTests.waitFor(() -> feed(home).equals(expected));
        assertEquals(expected, feed(home));
        // the JD banner row shows the community's banner; a tap on it opens its address
        DoorTests.waitFor(() -> holder(home, ShopMallBannerViewHolder.class) != null);
        ShopMallBannerViewHolder banner = holder(home, ShopMallBannerViewHolder.class);
        assertEquals(1, banner.bannerData.banners.size());
        assertEquals("京东年货节", banner.bannerData.banners.get(0).title);
        ((ViewGroup) banner.itemView.findViewById(R.id.ad_page)).getChildAt(0).performClick();
        Intent page = nextScreen();
        assertEquals("https://example.org/jd", page.getStringExtra("web_url"));
        assertEquals("京东年货节", page.getStringExtra("title_name"));
    }

    /** The first row of this kind in the home list, laid out whole; null while there is none. */
    public static <T> T holder(NewDiscoveryFragment home, Class<T> type) {
        RecyclerView list = home.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (type.isInstance(holder)) {
                return type.cast(holder);
            }
        }
        return null;
    }

    /** The module titles, goods and houses of the home list, in its order. */
    private static List<String> feed(NewDiscoveryFragment home) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < home.homeListAdapter.getItemCount(); i++) {
            Object item = home.homeListAdapter.getItem(i);
            if (item instanceof ModuleTitleData) {
                rows.add(((ModuleTitleData) item).title);
            } else if (item instanceof GroupBuyViewData) {
                rows.add(((GroupBuyViewData) item).name);
            } else if (item instanceof JdProductItem) {
                rows.add(((JdProductItem) item).title.substring(((JdProductItem) item).prefixLength));
            } else if (item instanceof SimpleViewData) {
                rows.add(((SimpleViewData) item).subtitle);
            }
        }
        return rows;
    }

    /** The next screen started, past the main screen's permission prompt. */
    public static Intent nextScreen() {
        Intent opened = DoorTests.nextStarted();
        while (opened.getComponent() == null) {
            opened = DoorTests.nextStarted();
        }
        return opened;
    }

    /** The rows of a table of the backend stand-in. */
    public static List<Map<String, Object>> rows(String table) {
        return BackendServer.get().table(table, ArrayList::new);
    }

    public static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** The main screen's home tab on a normal start: the rooms load, then the feed of the current room. */
    public static NewDiscoveryFragment openHome() {
        MainActivity main = (MainActivity) DoorTests.open("/home/main/act");
        return (NewDiscoveryFragment) main.getSupportFragmentManager().findFragmentByTag("/home/home");
    }

    /** The feed's best goods show as a two-card row and its recommendations as cards side by side. */
    @Test
    public void homeTabShowsBestGoodsAndRecommendations() {
        signIn();
        for (String name : new String[]{"茶叶", "大米"}) {
            rows("home.best").add(new LinkedHashMap<>(Map.of("id", name, "name", name, "price", "9.9")));
            rows("home.recommend").add(new LinkedHashMap<>(Map.of("id", name, "title", name)));
        }

        NewDiscoveryFragment home = openHome();
        DoorTests.waitFor(() -> holder(home, SuperiorProductViewHolder.class) != null && holder(home, RecommendViewHolder.class) != null
                && ((RecyclerView) holder(home, RecommendViewHolder.class).itemView.findViewById(R.id.rv_recommend)).getChildCount() == 2);
        assertTrue(holder(home, SuperiorProductViewHolder.class) != null);
        RecyclerView cards = holder(home, RecommendViewHolder.class).itemView.findViewById(R.id.rv_recommend);
        assertEquals(2, cards.getChildCount());
    }

    /** A single recommendation shows under the name the operator gave its module. */
    @Test
    public void recommendRowShowsItsModulesName() {
        signIn();
        rows("home.modules").add(row("module", "suggest", "name", "邻里推荐", "sort", "1"));
        rows("home.recommend").add(new LinkedHashMap<>(Map.of("id", "茶叶", "title", "茶叶")));

        NewDiscoveryFragment home = openHome();
        // past the loading placeholder, which has no recommendations
        DoorTests.waitFor(() -> holder(home, SingleRecommendViewHolder.class) != null
                && holder(home, SingleRecommendViewHolder.class).recommendData.recommends != null);
        assertEquals("邻里推荐", holder(home, SingleRecommendViewHolder.class).mTvName.getText().toString());
    }

    /** A signed-in user (session and door SDK) whose current room is r1; returns r1 as the server holds it. */
    public static Map<String, Object> signIn() {
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        Map<String, Object> room = DoorTests.signIn();
        SessionManager.getInstance().setToken("10001");
        BshUser user = new BshUser();
        user.setUserNo("10001");
        UserManager.getInstance().user = user;
        ((SharedPrefUserStore) UserManager.getInstance().userStore).setLoggedIn(true);
        return room;
    }

    /** Opens the main screen, then the user picks the community in the room picker; returns the home tab. */


    /** The apps row of the home list, as the list holds it. */
    private static List<String> appTitles(NewDiscoveryFragment home) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.homeListAdapter.getItemCount(); i++) {
            if (home.homeListAdapter.getItem(i) instanceof HomeAppsViewData) {
                List<HomeAppData> apps = ((HomeAppsViewData) home.homeListAdapter.getItem(i)).apps;
                for (int j = 0; apps != null && j < apps.size(); j++) {
                    titles.add(apps.get(j).title);
                }
            }
        }
        return titles;
    }

    public static Map<String, Object> app(String title, Object depId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", title);
        row.put("title", title);
        row.put("apUrl", "https://example.org/" + title.length());
        row.put("apIcon", "");
        row.put("depId", depId);
        return row;
    }
}
