/*
 * Draws section headers for a RecyclerView whose items are grouped by a header id from the
 * subclass, with the current group's header pinned at the top. getItemOffsets reserves
 * headerHeight above the first item of each group. onDrawOver draws an inline header into each
 * reserved gap and then the pinned one over everything. As the next group's header arrives, it
 * pushes the pinned one upward. Subclasses supply getHeaderId, getHeaderTitle and
 * drawCustomHeader, and may override the spacing and offset hooks.
 */
package com.lordavo.mobile.widget.stickiness;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StickinessHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * getHeaderId returns this for items that get no header space and are skipped when headers are
     * drawn.
     */
    public static int NO_HEADER = -1;
    /**
     * Height in pixels of both the reserved gap and every drawn header.
     */
    public int headerHeight = 120;
    public Paint backgroundPaint;
    public TextPaint textPaint;

    /**
     * Filled with the first visible item of each group during onDrawOver and cleared at its end,
     * so it is empty between frames.
     */
    public final SparseArray<View> headerViews;
    public final Rect headerRect;
    public final Rect stickyRect;

    public StickinessHeaderItemDecoration() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint();
        textPaint.setColor(Color.RED);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(45.0f);
        Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        textPaint.setTypeface(typeface);

        headerViews = new SparseArray<>();
        headerRect = new Rect();
        stickyRect = new Rect();
    }

    /**
     * The header spans from the view's top minus headerHeight up to its top, which is the gap
     * getItemOffsets reserved. The returned Rect is the shared stickyRect, overwritten on the next
     * call.
     */
    public final Rect drawHeaderView(Canvas canvas, View view, int headerId, boolean isHeaderPushed) {
        int translationY = view.getTop();
        stickyRect.set(view.getLeft(), translationY - headerHeight, view.getRight(), translationY);
        String title = getHeaderTitle(headerId);
        drawHeaderBlock(canvas, title, stickyRect, isHeaderPushed);
        return stickyRect;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        //创建顺序，保证按顺序绘制
        SparseArray<View> headers = headerViews;
        View topChild = null;
        int topChildPosition = RecyclerView.NO_POSITION;
        int topChildHeaderId = -1;

        //遍历屏幕上可见的View，不断往headers中添加不同sectionId的View
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildAdapterPosition(child);
            int headerId = getHeaderId(childAdapterPosition);
            if (headerId == NO_HEADER) continue;

            int prevId = NO_HEADER;
            if (childAdapterPosition - 1 >= 0) {
                prevId = getPreviousHeaderId(childAdapterPosition);
            }

            //最顶部的可见的View
            if (topChild == null || child.getTop() < topChild.getTop()) {
                //保存最顶部的First Visible View，其实也是最小的Top的View
                topChild = child;
                topChildPosition = childAdapterPosition;
                topChildHeaderId = headerId;
            }

            // Only an item whose previous position has a different header id starts a group and
            // owns an inline header.
            if (prevId != headerId) {
                headerViews.put(headerId, child);
            }
        }

        Rect currentHeaderRect = headerRect;
        boolean headerPushed = false;
        if (topChild != null) {
            final int top = parent.getPaddingTop();
            final int bottom = top + headerHeight;
            int translationY = getTopOffset(parent);
            currentHeaderRect.set(topChild.getLeft(), top, topChild.getRight(), bottom);
            currentHeaderRect.offset(0, translationY);

            int nextPosition = topChildPosition + 1;
            int nextChildHeaderId = getHeaderId(nextPosition);
            if (topChildHeaderId != nextChildHeaderId && nextChildHeaderId != NO_HEADER) {
                RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(nextPosition);
                if (viewHolder != null) {
                    // Example: padding 0, offset 0 and headerHeight 120 put the pinned header at
                    // 0..120. If the next group's item has top 200, its header starts at 80, so
                    // offset is 40 and the pinned header moves to -40..80.
                    int offset = (bottom + translationY) - (viewHolder.itemView.getTop() - headerHeight);
                    if (offset > 0) {
                        headerPushed = true;
                        currentHeaderRect.offset(0, -offset);
                    }
                }
            }
        }

        // SparseArray iterates in ascending header id order. The top group's inline header is
        // skipped because the pinned one covers it.
        for (int i = 0; i < headers.size(); i++) {
            int key = headers.keyAt(i);
            View child = headers.valueAt(i);
            if (key != topChildHeaderId) {
                int nextHeaderId = getHeaderId(topChildPosition + 1);
                boolean isPushed = headerPushed && key == nextHeaderId;
                Rect rect = drawHeaderView(c, child, key, isPushed);
                // When pushed, the pinned header's bottom is cut at the incoming header's top so
                // the two do not overlap.
                if (isPushed && rect.top < currentHeaderRect.bottom) {
                    currentHeaderRect.bottom = rect.top;
                }
            }
        }

        if (topChild != null) {
            // Drawn last so it lies over the inline headers; it always passes true for
            // isHeaderPushed.
            drawHeaderBlock(c, getHeaderTitle(topChildHeaderId), currentHeaderRect, true);
        }
        headers.clear();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerId = getHeaderId(position);
        // Items with NO_HEADER keep whatever offsets outRect already had.
        if (headerId == NO_HEADER) return;

        int prevId = NO_HEADER;
        if (position - 1 >= 0) {
            prevId = getPreviousHeaderId(position);
        }

        // The first item of a group gets room for its header plus getHeaderSpacing; other items
        // get getItemSpacing.
        if (prevId != headerId) {
            outRect.top = headerHeight + getHeaderSpacing(position);
        } else {
            outRect.top = getItemSpacing(position);
        }
    }

    public abstract int getHeaderId(int pos);
    /**
     * Returns true when it has drawn the header itself. False makes drawHeaderBlock paint the
     * default background and title.
     */
    public abstract boolean drawCustomHeader(Canvas c, String title, Rect currentHeaderRect, boolean isHeaderPushed);

    // 获取上一个的headerId
    public int getPreviousHeaderId(int pos) {
        // Called only for positions of 1 or more, so pos - 1 is never negative here.
        return getHeaderId(pos - 1);
    }

    /**
     * Every call shown here passes a header id obtained from getHeaderId.
     */
    public abstract String getHeaderTitle(int pos);

    /**
     * Added to the pinned header's y position; a positive value moves it down.
     */
    public int getTopOffset(RecyclerView parent) {
        return 0;
    }

    public int getHeaderSpacing(int position) {
        return 0;
    }

    public int getItemSpacing(int position) {
        return 0;
    }


    public final void drawHeaderBlock(Canvas canvas, String title, Rect headerRect, boolean isHeaderPushed) {
        boolean ok = drawCustomHeader(canvas, title, headerRect, isHeaderPushed);
        if (!ok) {
            canvas.drawRect(headerRect, backgroundPaint);
            // The text is anchored at the rect's left edge, centre or right edge to match textPaint's
            // alignment, with its baseline at the vertical centre.
            Paint.Align align = textPaint.getTextAlign();
            float x = align == Paint.Align.CENTER ? headerRect.centerX()
                    : align == Paint.Align.RIGHT ? headerRect.right : headerRect.left;
            canvas.drawText(title, x, headerRect.centerY(), textPaint);
        }
    }

    public StickinessHeaderItemDecoration setBackgroundColor(int color) {
        this.backgroundPaint.setColor(color);
        return this;
    }

    public StickinessHeaderItemDecoration setTextColor(int color) {
        this.textPaint.setColor(color);
        return this;
    }

    /**
     * The size is in pixels.
     */
    public StickinessHeaderItemDecoration setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        return this;
    }

    public StickinessHeaderItemDecoration setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        return this;
    }

    public StickinessHeaderItemDecoration setTextAlign(Paint.Align align) {
        textPaint.setTextAlign(align);
        return this;
    }
}
