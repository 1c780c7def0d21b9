/*
 * A text view for clickable spans that keeps a span tap from also pressing or clicking the whole
 * view. For Spannable text, onTouchEvent marks a span hit before the TextView and its movement
 * method handle the event. setTouchSpanHit, the TouchSpanHandler callback, can change that flag,
 * and setPressed, performClick and performLongClick consult it. With needForceEventToParent, the
 * view gives up focus and clicks and reports touches as unhandled unless a span was hit, so the
 * parent receives them.
 */
package com.lordavo.mobile.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import movement.ClickableMovementMethod;

import spantouch.TouchSpanHandler;

public class CircleTouchSpanFixTextView extends AppCompatTextView implements TouchSpanHandler {

    /**
     * Last pressed state requested through setPressed, replayed when touchSpanHit changes during a
     * touch.
     */
    public boolean pressed = false;
    public boolean touchSpanHit;

    /**
     * 是否强制处理Movement事件且无法点击文字
     *
     * @see #setMovementMethodCompat(MovementMethod)
     */
    public boolean needForceEventToParent = false;
    public boolean touchReleased = true;

    public CircleTouchSpanFixTextView(Context context) {
        super(context);
    }

    public CircleTouchSpanFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTouchSpanFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPressedInternal(boolean pressed) {
        super.setPressed(pressed);
    }

    public void setDefaultMovement() {
        setMovementMethodCompat(ClickableMovementMethod.getInstance());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(getText() instanceof Spannable))
            return super.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                touchReleased = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                touchReleased = true;
                break;
            }
        }

        // Set before super runs, so while this event is handled the view counts as hitting a span
        // until setTouchSpanHit changes it.
        touchSpanHit = true;
        boolean ret = super.onTouchEvent(event);
        if (!needForceEventToParent) {
            return ret;
        } else {
            // Returning false here lets the parent handle the event when no span was hit.
            return touchSpanHit;
        }
    }

    @Override
    public boolean performClick() {
        // A tap on a span, or any tap while events are forced to the parent, fires no view-level
        // click.
        if (!touchSpanHit && !needForceEventToParent)
            return super.performClick();
        return false;
    }

    @Override
    public boolean performLongClick() {
        if (!touchSpanHit && !needForceEventToParent)
            return super.performLongClick();
        return false;
    }

    public void setMovementMethodCompat(MovementMethod movement) {
        // TextView.setMovementMethod turns focusable and clickable back on, so the forced state is
        // applied again afterwards.
        setMovementMethod(movement);
        if (needForceEventToParent) {
            setNeedForceEventToParent(true);
        }
    }

    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        this.needForceEventToParent = needForceEventToParent;
        setFocusable(!needForceEventToParent);
        setClickable(!needForceEventToParent);
        setLongClickable(!needForceEventToParent);
    }

    @Override
    public final void setPressed(boolean pressed) {
        this.pressed = pressed;
        // While a span is hit, the request is only recorded and the view's own pressed state stays
        // unchanged.
        if (!touchSpanHit) {
            setPressedInternal(pressed);
        }
    }

    @Override
    public void setTouchSpanHit(boolean touchSpanHit) {
        if (this.touchSpanHit != touchSpanHit) {
            this.touchSpanHit = touchSpanHit;
            // During a touch the recorded state is reapplied; after release the view is unpressed.
            if (!touchReleased) {
                setPressed(pressed);
            } else {
                setPressed(false);
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        //不支持滑动
    }

    @Override
    public void scrollBy(int x, int y) {
        //不支持滑动
    }

}
