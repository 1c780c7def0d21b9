/*
 * Drives a HeaderLayout that sits mostly above the screen and slides down as nested touch scrolls
 * pull on it. offset counts the revealed pixels, from 0 (only pinnedBottom showing) up to the
 * expanded offset (header fully on screen). Nested scroll callbacks move the header by damped
 * deltas through applyOffsetDelta, which changes offset and the view position together. When the
 * gesture stops, onStopNestedScroll either snaps toward minOffset, collapses or expands.
 * Animations run through a FlingRunnable that steps a shared OverScroller each animation frame and
 * calls settle when it finishes; settle and resolveSettle then turn the final position into state
 * and scrollState.
 */
package com.lordavo.mobile.modules.discovery2.widget.behavior;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.widget.HeaderLayout;
import com.lordavo.mobile.utils.StatusBarUtils;

/**
 * header跟随嵌套滚动上下偏移，并在收起与展开之间吸附
 */
public class HeaderBehavior extends CoordinatorLayout.Behavior<HeaderLayout> {

    /**
     * Zero until the first layout, where it also acts as the flag for computing pinnedBottom once.
     */
    public int toolbarHeight;
    /**
     * Read from dimens together with midOffset on the first layout; it is the target that
     * snapToPinned animates to.
     */
    public int minOffset;
    public int midOffset;
    /**
     * Recomputed on every layout as header height minus pinnedBottom, so at this offset the
     * header's top is at 0.
     */
    public int expandedOffset;
    /** header吸顶时露出的底部位置（工具栏高度 + 状态栏高度） */
    public int pinnedBottom;
    public OverScroller scroller;
    /**
     * Moved through applyOffsetDelta; onLayoutChild replays it after relaying out the header so
     * the position survives a new layout.
     */
    public int offset; // [0, expandedOffset]
    /**
     * At most one runnable is live; stopFling detaches it before a new one is made.
     */
    public FlingRunnable flingRunnable;
    /**
     * Parent height from the previous layout, used to notice a resize while expanded.
     */
    public int lastParentHeight;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static final int STATE_NONE = 0;
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_SETTLING = 2;
    private static final int STATE_PARTIAL = 3;

    public int state = STATE_NONE; // 当前状态

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_FINGER = 1;
    private static final int SCROLL_STATE_FINGER_RESET = 2;
    /**
     * onDragStart sets FINGER_RESET, onDragEnd sets FINGER, and settle returns it to IDLE once the
     * header reaches either end.
     */
    public int scrollState = SCROLL_STATE_IDLE;

    /**
     * Turns the scroller's absolute Y into per-frame deltas. For example, currY going from 18 to
     * 30 yields 12, applied as -12 when direction is -1 (collapsing). The scroller can also count
     * down from 0 for a negative distance.
     */
    public static class FlingRunnable implements Runnable {
        public int direction;
        public HeaderLayout layout;
        public OverScroller scroller;
        public int lastScrollY = 0;
        public boolean running = true;
        public HeaderBehavior behavior;

        public FlingRunnable(HeaderLayout layout, int direction, OverScroller scroller, HeaderBehavior behavior) {
            this.layout = layout;
            this.direction = direction;
            this.scroller = scroller;
            this.behavior = behavior;
        }

        @Override
        public void run() {
            // stopFling clears behavior and scroller, so a frame already posted for a cancelled
            // runnable returns here without moving anything.
            if (!running || behavior == null || scroller == null) {
                return;
            }
            boolean ret = scroller.computeScrollOffset();
            if (ret) {
                int currY = scroller.getCurrY();
                int scrollY = currY - lastScrollY;
                lastScrollY = currY;
                behavior.applyOffsetDelta(layout, direction * scrollY);
                ViewCompat.postOnAnimation(layout, this);
            } else {
                running = false;
                behavior.settle(layout);
            }
        }
    }

    public int getOffset() {
        return offset;
    }

    public int getMidOffset() {
        return midOffset;
    }

    /**
     * Before the first layout sets expandedOffset, falls back to the live height. For example, a
     * height of 600 and a pinnedBottom of 150 give 450.
     */
    public int computeExpandedOffset(HeaderLayout layout) {
        return expandedOffset != 0 ? expandedOffset : (layout.getHeight() - pinnedBottom);
    }

    /**
     * The posted callback is not removed; it is disabled instead by clearing running and the
     * references that run checks.
     */
    public void stopFling() {
        if (flingRunnable != null) {
            flingRunnable.running = false;
            flingRunnable.scroller = null;
            flingRunnable.behavior = null;
            flingRunnable = null;
        }
    }

    public final boolean isAtTop() {
        return getOffset() == 0;
    }

    /**
     * True only while an animation is still producing offsets and the header is strictly between
     * the collapsed and expanded ends.
     */
    public final boolean isFlinging(HeaderLayout layout) {
        if (isAtTop() || isAtExpandedOffset(layout)) {
            return false;
        }
        return flingRunnable != null && flingRunnable.running && flingRunnable.scroller != null
                && flingRunnable.scroller.computeScrollOffset();
    }

    public final boolean isAtExpandedOffset(HeaderLayout layout) {
        return getOffset() == computeExpandedOffset(layout);
    }

    public boolean isSettling() {
        return state == STATE_SETTLING;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull HeaderLayout child, @NonNull MotionEvent ev) {
        // Swallows touches while an animation is moving the header.
        if (isFlinging(child)) {
            return true;
        }
        // respond to interception only when there is not an ongoing settling
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // respond to interception only when the child is partially hidden
            if (getOffset() == 0 || getOffset() == computeExpandedOffset(child) || state == STATE_SETTLING) {
                return false;
            }
            // Animates to the nearer end. With midOffset 200, an offset of 120 collapses by 120
            // px; an offset of 300 with an expanded offset of 450 expands by 150.
            animateScroll(child, offset < midOffset, offset > midOffset ? computeExpandedOffset(child) - offset : offset,
                    false);
            return true;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent,
            @NonNull HeaderLayout child, int layoutDirection) {
        final int width = child.getMeasuredWidth();
        final int height = child.getMeasuredHeight();
        // Status bar and toolbar sizes are read once; pinnedBottom is how much of the header stays
        // visible at offset 0.
        if (toolbarHeight == 0) {
            toolbarHeight = parent.getResources().getDimensionPixelSize(R.dimen.main_title_bar_height);
            int statusBar = StatusBarUtils.getStatusBarHeight(parent.getContext());
            // KITKAT 以下不计入状态栏高度
            statusBar = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 0 : statusBar;
            pinnedBottom = toolbarHeight + statusBar;
        }
        if (midOffset == 0) {
            midOffset = parent.getResources().getDimensionPixelSize(R.dimen.home_header_mid_offset);
            minOffset = parent.getResources().getDimensionPixelSize(R.dimen.home_header_min_offset);
        }
        // Lays the header out so its bottom edge is at pinnedBottom, which corresponds to offset
        // 0.
        child.layout(0, -height + pinnedBottom, width, pinnedBottom);
        expandedOffset = child.getHeight() - pinnedBottom;
        // If the parent changed height while the header was expanded, the header jumps to the new
        // expanded offset instead of keeping the old pixel count.
        if (lastParentHeight != 0 && lastParentHeight != parent.getHeight() && state == STATE_EXPANDED) {
            if (offset != expandedOffset) {
                offset = expandedOffset;
            }
        }
        // Zeroing offset and then applying the saved value moves the freshly laid-out view back
        // down and reports the offset again through notifyOffsetChanged.
        int delta = offset;
        offset = 0;
        applyOffsetDelta(child, delta);
        lastParentHeight = parent.getHeight();
        return true;
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent,
            @NonNull HeaderLayout child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        // Uses the parent's specs directly, ignoring widthUsed and heightUsed, so the header is
        // measured against the whole parent.
        child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec);
        return true;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull HeaderLayout child, @NonNull View target,
            int dx, int dy, @NonNull int[] consumed, int type) {
        // Only finger-driven scrolls move the header; non-touch nested scrolls are ignored.
        if (type != ViewCompat.TYPE_TOUCH) {
            return;
        }
        stopFling();
        if (dy > 0) {
            // 向上滚动，header跟随滚动
            if (offset > 0) {
                // The header takes up to its whole offset before the list scrolls. For example, dy
                // 30 at offset 10 consumes 10 and leaves 20 for the target.
                int translation = Math.min(dy, offset);
                consumed[1] = translation;
                applyOffsetDelta(child, -translation);
            }
        } else if (dy < 0){
            // For a downward scroll, dy is first limited to the room left before full expansion,
            // then damped by clampDelta. For example, dy -40 at offset 100 (below midOffset)
            // becomes -10, so the header moves down 10 px.
            if (offset < child.getHeight() && !target.canScrollVertically(-1)) {
                // 向下滚动，header跟随滚动
                // 1. header未完全展开
                // 2. 目标view已滚动到顶部
                int dyConsumed1 = Math.max(dy, -(computeExpandedOffset(child) - offset));
                int delta = clampDelta(offset, dyConsumed1);
                int beforeOffset = offset;
                // While settling, a header already past minOffset is pulled back to it instead of
                // expanding. For example, offset 300 with minOffset 100 gives delta 200, which
                // moves the header up by 200.
                delta = state == STATE_SETTLING ? Math.max(delta, offset - minOffset) : delta;
                applyOffsetDelta(child, -delta);
                // Reports the actual change in offset, negative for a downward move, so the target
                // only scrolls by what is left.
                consumed[1] = -(offset - beforeOffset);
            }
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull HeaderLayout child, @NonNull View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int type) {
        if (type != ViewCompat.TYPE_TOUCH) {
            return;
        }
        stopFling();
        // 未消费的向下滚动，header跟随展开
        if (dyUnconsumed < 0 && offset < child.getHeight()) {
            int dyConsumed1 = Math.max(dyUnconsumed, -(computeExpandedOffset(child) - offset));
            int delta = clampDelta(offset, dyConsumed1);
            applyOffsetDelta(child, -(state == STATE_SETTLING ? Math.max(delta, offset - minOffset) : delta));
        }
    }

    public final int clampDelta(int offset, int delta) {
        // Damps a downward (negative) delta to a quarter below midOffset and a fifth from
        // midOffset on, always moving at least 1 px for a nonzero delta. For example, -20 gives -5
        // or -4, -3 gives -1 either way, and 0 gives 0.
        if (delta == 0) {
            return 0;
        }
        return offset < midOffset ? Math.min(delta / 4, -1) : Math.min(delta / 5, -1);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull HeaderLayout child, @NonNull View directTargetChild, @NonNull View target,
            int axes, int type) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull HeaderLayout child, @NonNull View directTargetChild,
            @NonNull View target, int axes, int type) {
        if (type != ViewCompat.TYPE_TOUCH) {
            return false;
        }
        // Every vertical touch scroll is accepted, so the check below applies only to scrolls
        // without the vertical axis.
        if ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
            return true;
        }
        return getOffset() != 0 && getOffset() != computeExpandedOffset(child) && flingRunnable == null;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull HeaderLayout child, @NonNull View target, int type) {
        if (type != ViewCompat.TYPE_TOUCH) {
            return;
        }
        if (state == STATE_SETTLING) {
            // 正在滚动到置顶效果
            return;
        }
        // At either end, reports the open state and settles without animating.
        if (offset == 0 || offset == computeExpandedOffset(child)) {
            if (isAtTop()) {
                notifyLayoutOpen(child, false);
            } else if (isAtExpandedOffset(child)) {
                notifyLayoutOpen(child, true);
            }
            settle(child);
            return;
        }
        if (offset >= minOffset && offset <= midOffset) { // header 距离置顶距离不远，直接滚动到置顶效果
            snapToPinned(child);
        } else {
            // With minOffset 100 and midOffset 200, an offset of 60 collapses by 60 px and an
            // offset of 300 expands to the full offset.
            animateScroll(child, offset < minOffset, offset > midOffset ? computeExpandedOffset(child) - offset : offset,
                    false);
        }
    }

    /**
     * Marks a finger reset and animates the header closed from its current offset.
     */
    public void onDragStart(HeaderLayout child) {
        scrollState = SCROLL_STATE_FINGER_RESET;

        stopFling();
        if (offset > 0) {
            animateScroll(child, true, offset, false);
        }
    }

    public void onDragEnd(HeaderLayout child) {
        // Cancels any state reset that resolveSettle queued.
        if (scrollState == SCROLL_STATE_FINGER_RESET) {
            child.removeCallbacks(resetRunnable);
        }
        scrollState = SCROLL_STATE_FINGER;
        stopFling();
        // child.getHeight() - pinnedBottom equals the expanded offset after layout, so the header
        // animates to full expansion unless it is already there.
        if (offset < child.getHeight() - pinnedBottom) {
            animateScroll(child, false, computeExpandedOffset(child) - offset, false);
        }
    }

    /**
     * Enters SETTLING and calls notifyRefresh in every case. It animates to minOffset only when no
     * drag state is set, and triggerAction true keeps animateScroll from reporting an open-state
     * change.
     */
    public void snapToPinned(HeaderLayout child) {
        state = STATE_SETTLING;
        if (scrollState == SCROLL_STATE_IDLE) {
            animateScroll(child, false, minOffset - getOffset(), true);
        }
        if (child != null) {
            child.notifyRefresh();
        }
    }

    /**
     * Only acts while settling. Expanded becomes EXPANDED; an idle scrollState collapses the
     * header and returns state to NONE after 300 ms. Otherwise FINGER maps to EXPANDED and
     * FINGER_RESET to NONE.
     */
    public void resolveSettle(HeaderLayout child) {
        if (state == STATE_SETTLING) {
            if (isAtExpandedOffset(child)) {
                // 处于展开状态，设置为展开状态
                state = STATE_EXPANDED;
            } else if (scrollState == SCROLL_STATE_IDLE) {
                // 收起header，稍后重置状态
                onDragStart(child);
                child.postDelayed(resetRunnable, 300);
            } else {
                state = scrollState == SCROLL_STATE_FINGER ? STATE_EXPANDED : STATE_NONE;
            }
        }
    }

    /**
     * Kept in a field so onDragEnd can remove the same instance that resolveSettle posted.
     */
    public Runnable resetRunnable = this::resetState;

    private void resetState() {
        state = STATE_NONE;
    }

    public final void animateScroll(HeaderLayout child, boolean isRecycle, int distance,
            boolean triggerAction) {
        // A zero distance settles at once, since no animation is needed.
        if (distance == 0) {
            if (!triggerAction) {
                if (isAtTop()) {
                    notifyLayoutOpen(child, false);
                } else if (isAtExpandedOffset(child)) {
                    notifyLayoutOpen(child, true);
                }
            }
            settle(child);
            return;
        }
        // 非触发动作时才回调展开状态
        if (!triggerAction) {
            // isRecycle true means collapsing, so the open state reported is its negation, sent
            // before the animation starts.
            notifyLayoutOpen(child, !isRecycle);
        }
        if (scroller == null) {
            scroller = new OverScroller(child.getContext(), new LinearInterpolator());
        }
        // 动画时间现定250ms
        scroller.startScroll(0, 0, 0, distance, 250);
        // Runs after the shared scroller has been restarted, so the previous runnable is cut off
        // and only the new one steps it.
        stopFling();
        int direction = isRecycle ? -1 : 1;
        flingRunnable = new FlingRunnable(child, direction, scroller, this);
        ViewCompat.postOnAnimation(child, flingRunnable);
    }

    public void notifyLayoutOpen(HeaderLayout child, boolean isOpen) {
        if (child != null) {
            child.notifyOpenStateChanging(isOpen);
        }
    }

    public void settle(HeaderLayout child) {
        // While settling, state is left alone for resolveSettle to decide; otherwise it follows
        // the position reached. scrollState is cleared only at either end.
        boolean waitResolve = state != STATE_SETTLING;
        if (isAtTop()) {
            scrollState = SCROLL_STATE_IDLE;
            state = waitResolve ? STATE_NONE : state;
            if (child != null) {
                child.setOpenState(false);
            }
        } else if (isAtExpandedOffset(child)) {
            scrollState = SCROLL_STATE_IDLE;
            state = waitResolve ? STATE_EXPANDED : state;
            if (child != null) {
                child.setOpenState(true);
            }
        } else {
            state = waitResolve ? STATE_PARTIAL : state;
        }
    }

    public void applyOffsetDelta(HeaderLayout child, int offsetDelta) {
        // Positive deltas move the header down and reveal more of it; this is the only place the
        // view is shifted.
        offset += offsetDelta;
        ViewCompat.offsetTopAndBottom(child, offsetDelta);
        child.notifyOffsetChanged(offset);
    }
}
