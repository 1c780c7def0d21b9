/*
 * Opens the legal-consult page through its ARouter route and checks that the picture binding
 * exists. It then checks that tapping the image bound as backImage shows a toast saying WeChat was
 * not found. No WeChat package is installed in the test environment, so that branch is the one
 * taken.
 */
package com.lordavo.mobile.modules.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The legal consult page (/consult/now) shows its pictures; its detail needs WeChat. */
@RunWith(AppTestRunner.class)
public class ConsultNowTest {

    @Test
    public void detailAsksForWeChatWhenMissing() {
        // ARouter starts the activity from the application context; Robolectric only records the
        // intent, which the next line reads.
        ARouter.getInstance().build("/consult/now").navigation(RuntimeEnvironment.getApplication());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConsultNowActivity.class.getName(), opened.getComponent().getClassName());
        // setup() takes the activity through create, start and resume so its binding is inflated.
        ConsultNowActivity consult = Robolectric.buildActivity(ConsultNowActivity.class, opened).setup().get();
        assertNotNull(consult.binding.callImage);

        consult.binding.backImage.performClick();
        // The toast is posted to the main looper, so the looper has to idle before the toast can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未检测到您的手机安装微信", ShadowToast.getTextOfLatestToast());
    }
}
