/*
 * Adds a bottom gap under detail-list rows of view type above 2 and paints a two-tone band in that
 * gap. The band has a left segment in one colour and a content segment in another. The last row
 * gets a larger gap and no band.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;

/**
 * 只为类型大于2且不是最后一项的item画分割线
 */
public class DetailListItemDecoration extends RecyclerView.ItemDecoration {

    public Paint contentPaint;
    public Paint leftPaint;
    public int leftSectionWidth;
    public int dividerHeight;
    public int bottomOffset;

    /**
     * leftSectionWidth sets where the band switches from leftPaint to contentPaint. dividerHeight
     * is both the band height and the gap given to non-last rows.
     */
    public DetailListItemDecoration(Context context) {
        leftSectionWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_104);
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        bottomOffset = context.getResources().getDimensionPixelSize(R.dimen.dp_60);

        contentPaint = new Paint();
        contentPaint.setColor(ContextCompat.getColor(context, R.color.divider_cycle));
        contentPaint.setStyle(Paint.Style.FILL);

        leftPaint = new Paint();
        leftPaint.setColor(ContextCompat.getColor(context, R.color.divider_cycle2));
        leftPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The last item gets bottomOffset (dp_60). Any other item of type above 2 gets dividerHeight.
     * Every other row leaves outRect at the value it came in with.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);
        boolean isLastItem = position == count - 1;
        if (isLastItem) {
            outRect.set(0, 0, 0, bottomOffset);
        } else if (viewType > 2) {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A single Rect is reused for both segments of every row, so a draw pass makes no per-row
        // allocations.
        Rect rect = new Rect();
        for (int i = 0, size = parent.getChildCount(); i < size; i++) {
            int top;
            int bottom;
            View view = parent.getChildAt(i);
            // This holds the index of the last item, not the item count, so the check below skips
            // the final row.
            int count = parent.getAdapter().getItemCount() - 1;
            int position = parent.getChildAdapterPosition(view);
            int viewType = parent.getAdapter().getItemViewType(position);
            if (viewType > 2 && position != count) {
                // Adding the rounded translationY keeps the band attached to the row while item
                // animations move it.
                top = view.getBottom() + Math.round(view.getTranslationY());
                bottom = top + dividerHeight;
                int right = view.getWidth();
                // Example: with leftSectionWidth 300, paddingStart 20 and a child width of 700,
                // the left segment covers x 0–320 and the content segment covers x 320–720.
                rect.set(0, top, leftSectionWidth + parent.getPaddingStart(), bottom);
                c.drawRect(rect, leftPaint);
                rect.set(leftSectionWidth + parent.getPaddingStart(), top, right + parent.getPaddingStart(), bottom);
                c.drawRect(rect, contentPaint);
            }
        }
    }
}
