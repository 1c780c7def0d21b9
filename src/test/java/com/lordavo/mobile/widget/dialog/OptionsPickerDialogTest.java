/*
 * Shows an options picker over three items, starting on the middle one. It then feeds the wheel
 * synthetic touch drags and checks the current item after each drag. Last, it taps submit and
 * checks the position that the listener received. Drag distances are built from one item's height,
 * which is the wheel's height divided by its visible item count.
 */
package com.lordavo.mobile.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.base.R;
import com.lordavo.mobile.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The wheel picker: a drag moves the choice item by item, stopping at the ends; submit reports it. */
@RunWith(AppTestRunner.class)
public class OptionsPickerDialogTest {

    @Test
    public void dragChoosesNeighbourAndSubmitReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] chosen = {-1};
        OptionsPickerDialog dialog = new OptionsPickerDialog(activity)
                .setItems(new String[]{"one", "two", "three"})
                .setListener((d, position) -> chosen[0] = position)
                .setSelect(1);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView wheel = dialog.findViewById(R.id.wheelView);
        // For example, a 300 px wheel showing 5 items gives 60 px per item, so the first drag
        // below is 75 px and the second is 180 px.
        int itemHeight = wheel.getHeight() / wheel.getVisibleItems();

        // A downward drag of one and a quarter items is expected to move the choice from index 1
        // to index 0.
        drag(wheel, itemHeight + itemHeight / 4);
        assertEquals(0, wheel.getCurrentItem());
        // Three items further down would go past the start, and the assertion expects the wheel to
        // hold at index 0.
        drag(wheel, itemHeight * 3);
        assertEquals("not cyclic: stays on the first item", 0, wheel.getCurrentItem());
        // Five items upward overshoots the last index, 2, and the choice is expected to stop
        // there.
        drag(wheel, -itemHeight * 5);
        assertEquals(2, wheel.getCurrentItem());

        dialog.findViewById(R.id.tvSubmit).performClick();
        assertEquals(2, chosen[0]);
    }

    /**
     * Sends a down, a move and an up event at x 10, each 10 ms apart. The move and the up are both
     * offset by dy from y 100, so a positive dy drags downward and the finger lifts where it moved
     * to.
     */
    private static void drag(WheelView wheel, int dy) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }
}
