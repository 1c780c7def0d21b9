/*
 * Draws sticky group headers for a RecyclerView. Subclasses map each adapter position to a group
 * id and each id to text. getItemOffsets reserves headerHeight above the first item of each group.
 * onDrawOver paints a header in each such visible gap and a pinned header at the top for the
 * topmost visible child's group, and pushes the pinned header up as the next group's header
 * reaches it. HeaderItem records come from a small pool during one draw and are all returned, and
 * pendingHeaders is cleared, before onDrawOver ends.
 */
package com.lordavo.mobile.modules.propertypay.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickiness header ItemDecoration
 */
public abstract class StickinessHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Group id meaning "no header": such positions get no extra space and are skipped when
     * drawing.
     */
    public static int NO_HEADER_ID = -1;
    /**
     * Per-draw record of a visible child, its adapter position and its group id.
     */
    public static class HeaderItem {
        public View view;
        public int position;
        public int groupId;
    }

    /**
     * LIFO stack of up to capacity items. acquire returns null when empty, and release returns
     * false when full, so the instance is dropped.
     */
    public static class SimplePool<T> implements Pools.Pool<T> {
        public final Object[] items;
        public int size;

        public SimplePool(int capacity) {
            items = new Object[capacity];
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            if (size > 0) {
                int top = size - 1;
                T obj = (T) items[top];
                items[top] = null;
                size--;
                return obj;
            }
            return null;
        }

        @Override
        public boolean release(T instance) {
            if (size < items.length) {
                items[size] = instance;
                size++;
                return true;
            }
            return false;
        }
    }

    /**
     * Default header band height in pixels, used both for spacing and for drawing; change it with
     * setHeaderHeight.
     */
    public int headerHeight = 120;
    public Paint backgroundPaint = new Paint();
    public TextPaint textPaint = new TextPaint();

    /**
     * Group-start items found in the current onDrawOver; filled in the first pass, recycled and
     * cleared at the end.
     */
    public final List<HeaderItem> pendingHeaders = new ArrayList<>(7);
    /**
     * Reused for the pinned header's bounds. headerRect is reused by drawHeaderAt, so each call
     * overwrites the Rect returned by the previous one.
     */
    public final Rect stickyRect = new Rect();
    public final SimplePool<HeaderItem> itemPool = new SimplePool<>(5);
    public final Rect headerRect = new Rect();

    public StickinessHeaderItemDecoration() {
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(Color.RED);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(45);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // pos can be NO_POSITION (-1) for views being removed, so getHeaderId must accept it.
        int pos = parent.getChildAdapterPosition(view);

        int headerId = getHeaderId(pos);
        if (headerId == NO_HEADER_ID) {
            return;
        }

        // Position 0 has no predecessor and always counts as a group start; otherwise an item
        // starts a group when its id differs from getPreviousHeaderId.
        int previousHeaderId = pos - 1 >= 0 ? getPreviousHeaderId(pos) : NO_HEADER_ID;
        if (previousHeaderId != headerId) {
            outRect.top = headerHeight + getHeaderOffset(pos);
        } else {
            outRect.top = getSameGroupOffset(pos);
        }
    }

    /**
     * Extra pixels added to the header space of a group's first item; may be negative, as
     * BillItemDecoration uses to cancel it.
     */
    public int getHeaderOffset(int position) {
        return 0;
    }

    /**
     * Top spacing for items that continue the previous item's group; 0 by default.
     */
    public int getSameGroupOffset(int position) {
        return 0;
    }

    /**
     * Vertical shift applied to the pinned header's rect each draw.
     */
    public int getPinnedOffset(RecyclerView parent) {
        return 0;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * Default compares with the immediately preceding position; overriding changes what counts as
     * a group start for both spacing and drawing.
     */
    public int getPreviousHeaderId(int position) {
        return getHeaderId(position - 1);
    }

    /**
     * get header group id by position
     */
    public abstract int getHeaderId(int position);

    /**
     * get header text by header group id
     */
    public abstract String getHeaderText(int headerId);

    /**
     * Draw header content to canvas
     *
     * @param canvas    Canvas
     * @param text      The text need draw.
     * @param rect      The header draw area rect in canvas.
     * @param isPinned  Indicates whether header is pinned or not.
     * @return Returns {@code true} if the header is drawn, {@code false} otherwise.
     */
    public abstract boolean drawHeader(Canvas canvas, String text, Rect rect, boolean isPinned);

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The first pass collects group starts and finds the topmost child by getTop rather than
        // by child index. topHeader is a separate pooled record, not one of the pendingHeaders
        // entries.
        final int childCount = parent.getChildCount();

        HeaderItem topHeader = null;
        Rect headerAxis = stickyRect;
        final int pinnedOffset = getPinnedOffset(parent);
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final int curPos = parent.getChildAdapterPosition(view);
            int curHeaderId = getHeaderId(curPos);
            if (curHeaderId == NO_HEADER_ID) {
                continue;
            }

            int previousHeaderId = curPos - 1 >= 0 ? getPreviousHeaderId(curPos) : NO_HEADER_ID;
            if (previousHeaderId != curHeaderId) {
                pendingHeaders.add(obtainHeaderItem(view, curHeaderId, curPos));
            }

            if (topHeader == null) {
                topHeader = obtainHeaderItem(view, curHeaderId, curPos);
            } else if (view.getTop() < topHeader.view.getTop()) {
                topHeader.view = view;
                topHeader.position = curPos;
                topHeader.groupId = curHeaderId;
            }
        }

        // Finds the nearest pending group start after topHeader. With headerHeight 120 and
        // pinnedOffset 0, a next header view at top 200 gives gap 120 - 80 = 40, so the pinned
        // header moves up 40. At top 240, gap is 0 and nothing moves. At top 120, gap reaches 120
        // and the next group takes over the pin.
        boolean offsetPinnedHeight = false;
        int flagMinPos = Integer.MAX_VALUE;
        HeaderItem nextTop = null;
        // flagMinPos and nextTop keep their values across iterations. After one takeover, no later
        // candidate qualifies, and nextTop's group then equals topHeader's, so the loop runs at
        // most twice.
        while (topHeader != null) {
            for (int i = 0; i < pendingHeaders.size(); i++) {
                final HeaderItem header = pendingHeaders.get(i);
                if (header.position > topHeader.position && header.position < flagMinPos) {
                    flagMinPos= header.position;
                    nextTop = header;
                }
            }
            final int topPadding = parent.getPaddingTop();
            // A negative getHeaderOffset shrinks the pinned rect; for an offset of -headerHeight
            // its height is zero.
            final int headerTop = headerHeight + topPadding + getHeaderOffset(topHeader.position);
            headerAxis.set(topHeader.view.getLeft(), topPadding, topHeader.view.getRight(), headerTop);
            headerAxis.offset(0, pinnedOffset);
            if (nextTop != null &&
                    topHeader.groupId != nextTop.groupId &&
                    nextTop.groupId != NO_HEADER_ID) {
                int gap = headerHeight + pinnedOffset - (nextTop.view.getTop() - headerHeight);
                // next header view is up to top
                if (gap >= headerHeight) {
                    topHeader.view = nextTop.view;
                    topHeader.position = nextTop.position;
                    topHeader.groupId = nextTop.groupId;
                    continue;
                } else if (gap > 0) {
                    headerAxis.offset(0, -gap);
                    offsetPinnedHeight = true;
                }
            }
            break;
        }

        // Draws in-list headers only for groups below the pinned one. When the pinned header is
        // being pushed, it is clipped so it ends where the next group's header begins. Every
        // pending record is recycled here, whether drawn or not.
        if (topHeader != null) {
            for (int i = 0; i < pendingHeaders.size(); i++) {
                HeaderItem header = pendingHeaders.get(i);
                final int headerAdapterPosition = parent.getChildAdapterPosition(header.view);
                if (header.groupId != topHeader.groupId && headerAdapterPosition > topHeader.position) {
                    boolean needOffset = offsetPinnedHeight && header.groupId == getHeaderId(topHeader.position + 1);
                    Rect bounds = drawHeaderAt(c, header.view, header.groupId, needOffset);
                    if (needOffset && bounds.top < headerAxis.bottom) {
                        headerAxis.bottom = bounds.top;
                    }
                }

                recycleHeaderItem(header);
            }

            // Drawn last so the pinned header covers any in-list header underneath it.
            drawHeaderContent(c, getHeaderText(topHeader.groupId), headerAxis, true);
        }

        recycleHeaderItem(topHeader);
        // If topHeader is null, no visible child had a header, so pendingHeaders is already empty
        // and nothing is left unrecycled.
        pendingHeaders.clear();
    }

    public final HeaderItem obtainHeaderItem(View view, int headerId, int pos) {
        HeaderItem item = itemPool.acquire();
        if (item == null) {
            item = new HeaderItem();
        }
        item.view = view;
        item.groupId = headerId;
        item.position = pos;
        return item;
    }

    /**
     * Clears the view reference before pooling so the record does not hold on to a detached view;
     * null is ignored.
     */
    public final void recycleHeaderItem(HeaderItem item) {
        if (item == null) {
            return;
        }
        item.view = null;
        item.position = RecyclerView.NO_POSITION;
        item.groupId = NO_HEADER_ID;
        itemPool.release(item);
    }

    /**
     * Uses the headerHeight band directly above the view, which is the gap reserved by
     * getItemOffsets for a group start.
     */
    public final Rect drawHeaderAt(Canvas c, View view, int headerId, boolean isPinned) {
        final int top = view.getTop();
        headerRect.set(view.getLeft(), top - headerHeight, view.getRight(), top);
        drawHeaderContent(c, getHeaderText(headerId), headerRect, isPinned);
        return headerRect;
    }

    /**
     * Fallback when drawHeader returns false: fills the background and draws text placed
     * according to the text paint's alignment. The text must be non-null there.
     */
    public final void drawHeaderContent(Canvas c, String text, Rect rect, boolean isPinned) {
        if(!drawHeader(c, text, rect, isPinned)) {
            c.drawRect(rect, backgroundPaint);
            Paint.Align align = textPaint.getTextAlign();
            // The y passed to drawText is the baseline, so centerY places the glyphs above the
            // rect's middle.
            float x = align == Paint.Align.CENTER ? rect.centerX()
                    : align == Paint.Align.RIGHT ? rect.right : rect.left;
            c.drawText(text, x, rect.centerY(), textPaint);
        }
    }

    /**
     * The setters return this so calls can be chained; values take effect on the next layout or
     * draw pass.
     */
    public StickinessHeaderItemDecoration setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        return this;
    }

    public StickinessHeaderItemDecoration setTextAlign(Paint.Align align) {
        textPaint.setTextAlign(align);
        return this;
    }

    public StickinessHeaderItemDecoration setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        return this;
    }

    public StickinessHeaderItemDecoration setTextColor(int textColor) {
        textPaint.setColor(textColor);
        return this;
    }

    /**
     * Besides the stroke width, this resets the typeface to Typeface.DEFAULT.
     */
    public StickinessHeaderItemDecoration setTextStrokeWidth(float width) {
        textPaint.setStrokeWidth(width);
        textPaint.setTypeface(Typeface.DEFAULT);
        return this;
    }

    public StickinessHeaderItemDecoration setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        return this;
    }
}
