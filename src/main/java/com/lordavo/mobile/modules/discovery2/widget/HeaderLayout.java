/*
 * FrameLayout header that CoordinatorLayout pairs with HeaderBehavior by default. It delegates
 * offset, settling, fling and open or close animation to that behaviour and relays its callbacks
 * to an OffsetListener and an OpenStateListener. An open flag records the current state, and its
 * listener hears of each real change once. Touch handling watches for an upward swipe longer than
 * five times the system touch slop and then posts a LoginEvent on the default EventBus.
 * Interception never takes events from children, while onTouchEvent claims every touch it
 * receives.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lordavo.mobile.modules.discovery2.widget.behavior.HeaderBehavior;

import event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * CoordinatorLayout creates a HeaderBehavior for this view when its layout params carry no
 * behaviour.
 */
@CoordinatorLayout.DefaultBehavior(HeaderBehavior.class)
public class HeaderLayout extends FrameLayout {
    public HeaderBehavior headerBehavior;
    public int touchDownY;
    public int touchDownX;
    public int touchSlop;

    public interface OffsetListener {
        void onOffsetChanged(HeaderLayout layout, int offset);
    }

    public OffsetListener offsetListener;

    public interface OpenStateListener {
        void onRefresh();
        void onOpenStateChanged(boolean open);
        void onOpenStateChanging(boolean newState);
    }
    public OpenStateListener openStateListener;
    public boolean open;

    public HeaderLayout(@NonNull Context context) {
        super(context);
    }

    public HeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnHeaderOffsetListener(OffsetListener listener) {
        offsetListener = listener;
    }

    public void setOnOpenStateChangeListener(OpenStateListener listener) {
        openStateListener = listener;
    }

    /**
     * Repeating the current state is a no-op, so the listener hears each transition once.
     */
    public void setOpenState(boolean newState) {
        if (open != newState) {
            open = newState;
            if (openStateListener != null) {
                openStateListener.onOpenStateChanged(newState);
            }
        }
    }

    /**
     * Only announces an upcoming change; open itself stays unchanged until setOpenState.
     */
    public void notifyOpenStateChanging(boolean newState) {
        if (newState != open) {
            if (openStateListener != null) {
                openStateListener.onOpenStateChanging(newState);
            }
        }
    }

    public void notifyRefresh() {
        if (openStateListener != null) {
            openStateListener.onRefresh();
        }
    }

    public void notifyOffsetChanged(int offset) {
        if (offsetListener != null) {
            offsetListener.onOffsetChanged(this, offset);
        }
    }

    public void resetBehavior() {
        HeaderBehavior behavior = getHeaderBehavior();
        if (behavior == null) {
            return;
        }
        behavior.resolveSettle(this);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Returns whether the behaviour is settling, and false when there is no behaviour.
     */
    public boolean canScroll() {
        HeaderBehavior behavior = getHeaderBehavior();
        if (behavior == null) {
            return false;
        }
        return behavior.isSettling();
    }

    /**
     * Opening starts the behaviour's drag and closing ends it; this does nothing before the view
     * has a behaviour.
     */
    public void setOpenWithAnimation(boolean open) {
        HeaderBehavior behavior = getHeaderBehavior();
        if (behavior == null) {
            return;
        }
        if (open) {
            behavior.onDragStart(this);
        } else {
            behavior.onDragEnd(this);
        }
    }

    /**
     * The behaviour is cached after the first lookup. A miss is not cached, so later calls retry
     * once layout params exist. The casts throw if the params are not CoordinatorLayout params or
     * the behaviour is another type.
     */
    public HeaderBehavior getHeaderBehavior() {
        if (headerBehavior == null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) getLayoutParams();
            if (params == null || params.getBehavior() == null) {
                return null;
            }
            headerBehavior = (HeaderBehavior) params.getBehavior();
        }
        return headerBehavior;
    }

    public void setChildVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    public int getMinOpenHeight() {
        HeaderBehavior behavior = getHeaderBehavior();
        if (behavior != null) {
            // Without a behaviour, both this and getOffset report 0.
            return behavior.getMidOffset();
        }
        return 0;
    }

    public int getOffset() {
        if (getHeaderBehavior() != null) {
            return getHeaderBehavior().getOffset();
        }
        return 0;
    }

    public int getTotalScrollRange() {
        if (getHeaderBehavior() != null) {
            return getHeaderBehavior().computeExpandedOffset(this);
        }
        // Without a behaviour, the whole view height counts as the scroll range.
        return getHeight();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getHeaderBehavior() != null) {
            // Stops any fling the behaviour is running once the view leaves the window.
            getHeaderBehavior().stopFling();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchSlop == 0) {
            // Computed lazily because it needs the context. A scaled slop of 8 px gives a 40 px
            // threshold.
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop()*5;
        }
        int action = ev.getActionMasked();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) ev.getRawY();
                touchDownX = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Both values are down minus up, so they are positive for upward and leftward
                // motion.
                int dX = touchDownX - (int) ev.getRawX();
                int dY = touchDownY - (int) ev.getRawY();
                // Upward swipe longer than touchSlop and more vertical than horizontal. touchSlop
                // is set on the first intercepted or handled touch.
                if(dY > touchSlop && dY > Math.abs(dX)){
                    EventBus.getDefault().post(new LoginEvent());
                }
                break;
        }
        // Returning false lets children keep every event; this method only observes the gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop()*5;
        }
        int action = ev.getActionMasked();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) ev.getRawY();
                touchDownX = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // dY holds the raw up position, not a distance; unlike interception, no horizontal
                // check is made here.
                int dY = (int) ev.getRawY();
                if (touchDownY - dY > touchSlop) {
                    EventBus.getDefault().post(new LoginEvent());
                }
                break;
        }
        // Claiming the touch keeps the event stream coming, so ACTION_UP reaches this view.
        return true;
    }
}
