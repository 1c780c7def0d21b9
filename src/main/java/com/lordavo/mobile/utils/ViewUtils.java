/*
 * Adds press feedback and link styling to views. createAlphaTouchListener fades a target view
 * while it is touched and restores it on release or cancel. The apply helpers install that
 * listener on the view itself with fixed alpha pairs.
 */
package com.lordavo.mobile.utils;

import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public abstract class ViewUtils {

    public static View.OnTouchListener createAlphaTouchListener(final View target, final float pressedAction, final float normalAction) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        target.setAlpha(pressedAction);
                        break;
                    case MotionEvent.ACTION_UP:
                    // Other actions, such as moves, leave the alpha unchanged, so the pressed
                    // alpha stays until the gesture ends.
                    case MotionEvent.ACTION_CANCEL:
                        target.setAlpha(normalAction);
                        break;
                }
                // Returning false leaves the event unconsumed, so click and long-press handling on
                // the view still run.
                return false;
            }
        };
    }

    public static void applyLightPressAlpha(View view) {
        if (view == null) {
            return;
        }
        // setOnTouchListener replaces any touch listener already on the view; null views are
        // ignored.
        view.setOnTouchListener(createAlphaTouchListener(view, 0.6f, 1.0f));
    }

    public static void applyStrongPressAlpha(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(createAlphaTouchListener(view, 0.4f, 1.0f));
    }

    /**
     * 文字显示为链接样式（下划线）
     */
    public static void applyLinkStyle(TextView view) {
        // ORs the underline bit into the current paint flags, so anti-aliasing and other flags set
        // earlier are kept.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
