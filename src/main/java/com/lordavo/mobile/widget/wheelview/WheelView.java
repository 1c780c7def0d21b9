/*
 * Shows a vertical wheel of adapter rows with the current item centred. Every measure and every
 * draw rebuilds an off-screen LinearLayout of visibleItems + 2 rows around currentItem, and old
 * row views go to the recycler. onDraw shifts that layout so the current row sits in the middle,
 * offset by the drag. A drag that passes a row height moves currentItem through moveTo, which
 * notifies listeners.
 */
package com.lordavo.mobile.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import wheel.BaseWheelAdapter;
import wheel.OnWheelChangeListener;
import wheel.WheelRecycler;

/**
 * Wheel picker: shows the adapter's items around the current one, which sits in the middle; a
 * vertical drag moves the current item, item by item.
 */
public class WheelView extends View {
    private static final int DEF_VISIBLE_ITEMS = 5;

    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Height of one row in pixels, taken from the first built row; while it is 0, scroll only
     * accumulates the offset.
     */
    private int itemHeight = 0;
    private boolean isCyclic = false;
    private boolean showCenterDivider = false;
    private Drawable centerDrawable;
    /**
     * Colours of the gradient bands above and below the centre row, listed from the outer edge
     * inward.
     */
    private int[] shadowColors = new int[]{0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
    private LinearLayout itemsLayout;
    /**
     * Adapter index of the first row in itemsLayout; the rows hold firstItem to firstItem +
     * visibleItems + 1.
     */
    private int firstItem;
    /**
     * Pixels the content is shifted by the current drag, positive downward; reset to 0 when the
     * drag ends.
     */
    private int scrollingOffset;
    private float lastTouchY;
    private BaseWheelAdapter viewAdapter;
    private final WheelRecycler recycle = new WheelRecycler(this);
    private final List<OnWheelChangeListener> changingListeners = new ArrayList<>();
    private final Paint dividerPaint = new Paint();
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Moves the observer to the new adapter so the old one can no longer rebuild this wheel.
     */
    public void setViewAdapter(BaseWheelAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        centerDrawable = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    public void setShadowColor(int start, int middle, int end) {
        shadowColors = new int[]{start, middle, end};
        invalidate();
    }

    public void setShowCenterDivider(boolean show) {
        showCenterDivider = show;
        invalidate();
    }

    public void addChangingListener(OnWheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangeListener listener) {
        changingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Dropping the drag offset first makes the new item appear exactly centred.
        scrollingOffset = 0;
        moveTo(index);
        invalidate();
    }

    /** Makes index the current item (wrapped when cyclic, ignored out of range otherwise). */
    private boolean moveTo(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return false;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return false;
            }
            // Wraps in both directions: with 5 items, -1 becomes 4 and 7 becomes 2.
            index = ((index % count) + count) % count;
        }
        // Setting the same index notifies nobody. Listeners are iterated over a copy, so one may
        // remove itself inside onChanged.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangeListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        return true;
    }

    public void invalidateWheel() {
        // Drops the views built for the old data; itemHeight stays 0 until the next layout has
        // measured a row.
        recycle.clearAll();
        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    /** Lays out the items from one above the first visible to one below the last. */
    private void rebuildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // Old rows go back to the recycler with the indexes they were built for, which depend on
        // the previous firstItem, so this step must run before firstItem is recomputed.
        for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
            recycle.recycleView(itemsLayout.getChildAt(i), firstItem + i);
        }
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With 5 visible items and current item 10, rows 7 to 13 are built, one spare row above
        // and one below the visible ones.
        firstItem = currentItem - visibleItems / 2 - 1;
        int count = viewAdapter.getItemsCount();
        for (int i = firstItem; i < firstItem + visibleItems + 2; i++) {
            // A cyclic wheel wraps indexes into the data. Otherwise, indexes below 0 or past the
            // end get the adapter's empty row, which pads both ends of the list.
            int index = isCyclic && count > 0 ? ((i % count) + count) % count : i;
            View view = index >= 0 && index < count
                    ? viewAdapter.getItem(index, recycle.getCachedView(), itemsLayout)
                    : viewAdapter.getEmptyItem(recycle.getEmptyView(), itemsLayout);
            itemsLayout.addView(view);
        }
    }

    private void layoutItems(int width) {
        rebuildItems();
        // Rows are measured at the exact content width with unlimited height, and itemHeight comes
        // from the first row, so every row is treated as that tall.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        layoutItems(width - getPaddingLeft() - getPaddingRight());
        // For example, 5 rows of 40 px give 200 px plus padding.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Rebuilt on every draw because scroll changes currentItem and only invalidates, without
        // requesting a new layout.
        layoutItems(getWidth() - getPaddingLeft() - getPaddingRight());
        int center = getHeight() / 2;
        canvas.save();
        // The current row is always row visibleItems / 2 + 1 of the layout. With 5 rows of 40 px
        // in a 200 px view, top is 3 * 40 + 20 - 100 = 40, and shifting up by 40 puts that row's
        // middle at y = 100.
        int top = (currentItem - firstItem) * itemHeight + itemHeight / 2 - center;
        canvas.translate(getPaddingLeft(), -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        // Each band covers everything above or below the centre row, so in that example each band
        // is 100 - 20 = 80 px.
        int shadowHeight = Math.max(center - itemHeight / 2, 0);
        GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        topShadow.setBounds(0, 0, getWidth(), shadowHeight);
        topShadow.draw(canvas);
        GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);

        if (centerDrawable != null) {
            centerDrawable.setBounds(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2);
            centerDrawable.draw(canvas);
        }
        if (showCenterDivider) {
            dividerPaint.setColor(0xFFDDDDDD);
            canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, dividerPaint);
            canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            // Touches are consumed even when the wheel is disabled or has no adapter, so they
            // never reach views behind the wheel.
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scroll((int) (event.getY() - lastTouchY));
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing drops any partial drag, so the current item jumps back to the centre
                // with no animation.
                scrollingOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    /** Dragging down by one item height brings the previous item to the middle. */
    private void scroll(int delta) {
        scrollingOffset += delta;
        if (itemHeight == 0) {
            return;
        }
        // Integer division truncates toward zero, so only whole rows count in either direction:
        // with 40 px rows, an offset of 50 is one step and -50 is minus one.
        int steps = scrollingOffset / itemHeight;
        if (steps != 0) {
            int target = currentItem - steps;
            if (!isCyclic) {
                target = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, target));
            }
            // If clamping changed the target because the drag ran past an end, the wheel settles
            // on that end and drops the offset. Otherwise the item moves by steps rows and the
            // offset keeps only the remainder: 50 px at 40 px rows gives the previous item with 10
            // px left.
            if (target != currentItem - steps || !moveTo(target)) {
                moveTo(target);
                scrollingOffset = 0;
            } else {
                scrollingOffset -= steps * itemHeight;
            }
        }
        invalidate();
    }
}
