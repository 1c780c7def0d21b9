/*
 * Draws a thin light grey line under each list row except rows of view type 3. getItemOffsets
 * reserves the line's height below every row, and onDrawOver then paints the line into that gap,
 * inset from both side edges.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;

public class NewMessageDividerItemDecoration extends RecyclerView.ItemDecoration {

    public int horizontalInset;
    public int dividerHeight;
    public Paint dividerPaint;

    public NewMessageDividerItemDecoration(Context context) {
        horizontalInset = context.getResources().getDimensionPixelSize(R.dimen.dimen_15);
        // One height serves both the reserved gap and the drawn line.
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_0_5);
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(0xffefefef);
    }

    public boolean shouldDrawDivider(int position, final RecyclerView recyclerView) {
        // Needs an adapter attached to the list.
        int viewType = recyclerView.getAdapter().getItemViewType(position);
        // view type 3 rows get no divider
        return viewType != 3;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Space is reserved under type 3 rows too, so they keep the same gap without a line.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        canvas.save();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childView);
            if (shouldDrawDivider(position, parent)) {
                // Adding translationY makes the line follow rows while they animate.
                int bottom = childView.getBottom() + Math.round(childView.getTranslationY());
                int top = bottom + dividerHeight;
                // With a 1080 px wide list and a 45 px inset, the line spans x 45 to 1035.
                Rect rect = new Rect(horizontalInset, bottom, parent.getWidth() - horizontalInset, top);
                canvas.drawRect(rect, dividerPaint);
            }
        }
        canvas.restore();
    }

}
