/*
 * Shows that a post published to a room's community appears in the circle feed fragment. The app
 * is initialised once if it isn't already, a room and a signed-in user are set up, and a post is
 * published through the circle API. The fragment, obtained from its ARouter route, is then
 * attached to the Host test activity. Host implements MainPageHost with no-ops, apart from
 * returning one ImageWatcher and one EmojiKeyBoard2. The private waitFor drives the main looper
 * until the feed adapter holds the published topic.
 */
package com.lordavo.mobile.modules.cycle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.cycle.widget.EmojiKeyBoard2;
import com.lordavo.mobile.modules.main.widget.MainPageHost;
import com.lordavo.mobile.modules.main.widget.StepChain;
import com.lordavo.mobile.modules.propertypay.PropertyPayTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import circle.CircleTopicItem;
import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import service.factory.ServiceFactory;
import stubserver.BackendServer;
import stubserver.SdkAccountApi;

/**
 * The circle feed lists the posts of the current room's community. No screen of the app
 * hosts it (MainActivity is a MainHost, not the MainPageHost the fragment asks for), so the test
 * gives it a plain host.
 */
@RunWith(AppTestRunner.class)
public class CircleFragmentTest {

    /**
     * A bare activity that satisfies the MainPageHost contract the fragment needs. Only
     * getImageWatcher and the two keyboard getters return objects; every other member does
     * nothing.
     */
    public static class Host extends AppCompatActivity implements MainPageHost {
        ImageWatcher imageWatcher;
        EmojiKeyBoard2 keyBoard;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme has to be set before super.onCreate, or AppCompat widgets cannot
            // inflate in this activity.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // The container gets its own id, derived from android.R.id.content, and the fragment
            // transaction below adds into that id.
            root.setId(android.R.id.content + 1);
            imageWatcher = new ImageWatcher(this);
            // One keyboard instance serves as both the primary and the secondary keyboard.
            keyBoard = new EmojiKeyBoard2(this);
            setContentView(root);
        }

        public void setPageIndex(int pageIndex) { }
        public EmojiKeyBoard2 getPrimaryEmojiKeyBoard() { return keyBoard; }
        public EmojiKeyBoard2 getSecondaryEmojiKeyBoard() { return keyBoard; }
        public void setInterceptTouch(boolean b) { }
        public void setLoading(boolean show) { }
        public void dismissOverlay() { }
        public void addGuideStep(int index, StepChain.Step step) { }
        public ImageWatcher getImageWatcher() { return imageWatcher; }
    }

    @Test
    public void feedListsTheCommunitysPosts() {
        // A null retrofitHolder means the app has not been initialised in this process yet;
        // initialising again would redo the setup.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SdkAccountApi.addRoom(BackendServer.get(), "r1", "阳光花园", "1栋1单元101", "13800000005");
        JalneLixRoom room = PropertyPayTest.signIn().getCurrentRoom();
        // The token and the user number agree with the publishing user, so the post's author is
        // the signed-in user.
        SessionManager.getInstance().setToken("10002");
        BshUser user = new BshUser();
        user.setUserNo("10002");
        UserManager.getInstance().user = user;
        Object[] published = new Object[1];
        // The circle id is "C" followed by the room's depId. Both the result and the error go into
        // published[0], so a failure also ends the wait instead of running out the timeout.
        ServiceFactory.getInstance().getCircleApi().publishDynamic("C" + room.depId, "lost cat", null, null, null)
                .subscribe(r -> published[0] = r, e -> published[0] = e);
        waitFor(() -> published[0] != null);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/circle/main/fragment").navigation();
        // commitNow attaches the fragment synchronously, so its views and loading have started
        // before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
        CircleFragment circle = (CircleFragment) fragment;

        waitFor(() -> {
            // The adapter may still be null early on; the loop checks for that and scans every
            // item for a topic whose content is "lost cat".
            for (int i = 0; circle.adapter != null && i < circle.adapter.getItemCount(); i++) {
                if (circle.adapter.getItem(i) instanceof CircleTopicItem
                        && "lost cat".equals(((CircleTopicItem) circle.adapter.getItem(i)).topic.content)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Polls for up to 10 s, idling the main looper so posted callbacks run and yielding so
     * background work can move on. The last assertTrue checks the condition once more and fails if
     * time ran out.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
