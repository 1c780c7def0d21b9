// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.ssp.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Several touch delegates on one parent: a touch goes to the first that takes it. */
public class TouchDelegateGroup extends TouchDelegate {
    private final List<TouchDelegate> delegates = new ArrayList<>();

    public TouchDelegateGroup(View parent) {
        super(new Rect(), parent);
    }

    public void addDelegate(TouchDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (TouchDelegate delegate : delegates) {
            if (delegate.onTouchEvent(event)) {
                return true;
            }
        }
        return false;
    }
}
