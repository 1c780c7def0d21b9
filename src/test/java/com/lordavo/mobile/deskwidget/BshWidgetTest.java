package com.lordavo.mobile.deskwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;


/** Job 6: a door slot of the desktop widget starts the app to open that door. */
@RunWith(AppTestRunner.class)
public class BshWidgetTest {

    @Test
    public void doorSlotStartsTheAppWithThatDoor() {
        Application app = RuntimeEnvironment.getApplication();

        // a door slot of the widget, tapped while the app is not running
        new BshWidget().onReceive(app, new Intent(app.getPackageName() + BshWidget.NOTIFY_ACTION_PRE)
                .putExtra("intentType", 202).putExtra("doorId", "d1"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("d1", started.getStringExtra("doorId"));
        assertEquals(202, started.getIntExtra("intentType", 0));
        assertEquals("widget", started.getStringExtra("fromType"));
    }
}
