/*
 * Publishes posts straight through the circle API, each under whichever token SessionManager holds
 * at that moment: one as another user in the current community's circle, one as the signed-in user
 * there, and one in a different circle. The test then opens "my posts" from the main screen's Mine
 * tab and expects only the signed-in user's post in this circle. openMineRow is shared and opens
 * the Mine menu row at any position.
 */
package com.lordavo.mobile.modules.publish;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.discovery2.NewDiscoveryFragmentTest;
import com.lordavo.mobile.modules.mine.ui.MineFragment;
import com.lordavo.mobile.services.cycle.CycleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;

import app.config.SessionManager;
import service.factory.ServiceFactory;

/** "my posts" of the Mine menu lists what the user published in the current community's circle, not a neighbour's post. */
@RunWith(AppTestRunner.class)
public class MyPostActivityTest {

    @Test
    public void myPostsListWhatIPublished() {
        Map<String, Object> room = NewDiscoveryFragmentTest.signIn();
        // The token set before each publish decides its author, so the order of these calls
        // matters. Circle numbers are "C" plus the room's depId.
        SessionManager.getInstance().setToken("10002");
        publish("C" + room.get("depId"), "neighbour's post");
        SessionManager.getInstance().setToken("10001");
        publish("C" + room.get("depId"), "my first post");
        publish("C-elsewhere", "a post in another community");

        MyPostActivity activity = openMyPosts();
        DoorTests.waitFor(() -> activity.publishAdapter.getDataCount() > 0);
        // Exactly one item is expected, and it is read at adapter position 1.
        assertEquals(1, activity.publishAdapter.getDataCount());
        assertEquals("my first post", activity.publishAdapter.getItem(1).content);
    }

    /** From the main screen, the Mine tab's "我的发布" row. */
    public static MyPostActivity openMyPosts() {
        MainActivity main = (MainActivity) DoorTests.open("/home/main/act");
        // the main screen has fetched the community's circle
        DoorTests.waitFor(() -> ARouter.getInstance().navigation(CycleService.class).getToken() != null);
        return (MyPostActivity) openMineRow(main, 6);
    }

    /** The main screen's Mine tab, then its menu row at this position; returns the screen it opens. */
    public static Activity openMineRow(MainActivity main, int position) {
        // Tab index 3 is taken as the Mine tab, and AppLauncher.idle lets its fragment attach
        // before it is read.
        main.bottomBarHolder.mTabs[3].performClick();
        AppLauncher.idle();
        RecyclerView menu = ((MineFragment) main.tabPagerAdapter.getCurrentFragment()).mRecyclerView;
        // Measuring and laying out the menu creates view holders. Without this,
        // findViewHolderForAdapterPosition returns null and the click throws.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 3000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap starts the next screen by intent, and AppLauncher.start builds that activity
        // from nextScreen's intent.
        return AppLauncher.start(NewDiscoveryFragmentTest.nextScreen());
    }

    private static void publish(String circleNo, String content) {
        // Blocks through DoorTests.await until the publish call completes, so the posts exist
        // before the screen loads.
        DoorTests.await(ServiceFactory.getInstance().getCircleApi().publishDynamic(circleNo, content, null, null, null));
    }
}
