/*
 * Records the raw screen point where a press starts and hands it to a long-press callback, such as
 * one that opens a popup there. One instance serves as both the touch and the long-click listener.
 * onTouch stores the point on ACTION_DOWN and resets it to -1 on ACTION_UP or ACTION_CANCEL. The
 * view fires onLongClick while the finger is still down, so the stored point is where the press
 * began.
 */
package android.support.v7.widget;

import android.view.MotionEvent;
import android.view.View;

public class OnLongTouchPointListener2 implements View.OnTouchListener, View.OnLongClickListener {
    public OnLongClickRawPointListener l;
    /**
     * -1 in both coordinates means no touch press is in progress; the values are raw screen
     * coordinates, not coordinates relative to the view.
     */
    public int touchPointY = -1;
    public int touchPointX = -1;
    public View.OnTouchListener t;

    /**
     * Replaces any touch or long-click listener already set on the view.
     */
    public static void setPopupMenuListener(View v, OnLongClickRawPointListener l) {
        OnLongTouchPointListener2 popupMenuListener = new OnLongTouchPointListener2();
        popupMenuListener.l = l;
        v.setOnTouchListener(popupMenuListener);
        v.setOnLongClickListener(popupMenuListener);
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.l != null) {
            // If the long click is performed without a touch press, both coordinates are still -1.
            this.l.onLongClick(v, this.touchPointX, this.touchPointY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.touchPointX = (int) event.getRawX();
                this.touchPointY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touchPointY = -1;
                this.touchPointX = -1;
                break;
        }
        if (this.t != null) {
            this.t.onTouch(v, event);
        }
        // Returning false leaves the event to the view itself, which is what lets it detect the
        // long press and call onLongClick; the forwarded listener's result is ignored.
        return false;
    }

    public static void setPopupMenuListener(View v, OnLongClickRawPointListener l, final View.OnTouchListener t) {
        OnLongTouchPointListener2 popupMenuListener = new OnLongTouchPointListener2();
        popupMenuListener.l = l;
        popupMenuListener.t = t;

        v.setOnTouchListener(popupMenuListener);
        v.setOnLongClickListener(popupMenuListener);
    }

    public static interface OnLongClickRawPointListener {
        void onLongClick(View v, int x, int y);
    }
}
