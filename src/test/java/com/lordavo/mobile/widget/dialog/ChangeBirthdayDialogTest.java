/*
 * Drives the birthday dialog inside a Robolectric activity. It sets a leap-day date and shows the
 * dialog, moves the year wheel forward by one item, and clicks OK. It then checks the date string
 * that the OK callback received.
 */
package com.lordavo.mobile.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.base.R;
import com.lordavo.mobile.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The birthday picker keeps February's days in step with leap years and reports yyyy-MM-dd. */
@RunWith(AppTestRunner.class)
public class ChangeBirthdayDialogTest {

    @Test
    public void leavingLeapYearClampsFebruaryTwentyNinth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda store the reported date, because a captured local
        // must be effectively final.
        String[] chosen = {null};
        ChangeBirthdayDialog dialog = new ChangeBirthdayDialog(activity);
        dialog.setOnBtnOkonClick(date -> chosen[0] = date);
        dialog.setCurrentDate("2000-02-29");
        dialog.show();
        // Runs the main looper's queued tasks so the shown dialog has settled before its wheels
        // are read and moved.
        shadowOf(Looper.getMainLooper()).idle();

        WheelView year = dialog.findViewById(R.id.wheel_year);
        // One item after 2000 is expected to be 2001. February 2001 has 28 days, so the assertion
        // expects the chosen 29 to drop to 28.
        year.setCurrentItem(year.getCurrentItem() + 1);
        dialog.findViewById(R.id.wheel_btn_ok).performClick();
        assertEquals("2001-02-28", chosen[0]);
    }
}
