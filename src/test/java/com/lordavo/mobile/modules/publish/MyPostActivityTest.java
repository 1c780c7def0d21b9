package com.lordavo.mobile.modules.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.services.cycle.CycleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import io.reactivex.Single;
import service.factory.ServiceFactory;

/** Job 50: what the user published in their circle is listed under "my posts", a neighbour's post is not. */
@RunWith(AppTestRunner.class)
public class MyPostActivityTest {

    @Test
    public void myPostsListWhatIPublished() {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        signIn("10002");
        await(ServiceFactory.getInstance().getCircleApi().publishDynamic("C7", "neighbour's post", null, null, null).firstOrError());
        signIn("10001");
        await(ServiceFactory.getInstance().getCircleApi().publishDynamic("C7", "my first post", null, null, null).firstOrError());
        // The circle of the current community (7), as the circle screen fetches it.
        await(ARouter.getInstance().navigation(CycleService.class).fetchCycle("7", "1", "1", "101"));

        MyPostActivity activity = Robolectric.buildActivity(MyPostActivity.class).setup().get();

        long end = System.currentTimeMillis() + 10_000;
        while (activity.publishAdapter.getDataCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(1, activity.publishAdapter.getDataCount());
        assertEquals("my first post", activity.publishAdapter.getItem(1).content);
    }

    /** Waits for a call whose answer is delivered on the (paused) main looper. */
    private static void await(Single<?> single) {
        Object[] result = new Object[1];
        single.subscribe(value -> result[0] = value, error -> result[0] = error);
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(String.valueOf(result[0]), result[0] != null && !(result[0] instanceof Throwable));
    }

    private static void signIn(String userNo) {
        SessionManager.getInstance().setToken(userNo);
        BshUser user = new BshUser();
        user.setUserNo(userNo);
        UserManager.getInstance().user = user;
    }
}
