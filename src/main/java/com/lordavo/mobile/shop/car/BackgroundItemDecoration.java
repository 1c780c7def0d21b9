/*
 * Makes a RecyclerView list look like one white card. getItemOffsets gives the list side and end
 * margins and leaves a thin gap between items; onDraw fills each visible item's bounds in white
 * and adds rounded caps above the first item and below the last. Both callbacks skip children that
 * have no adapter position.
 */
package com.lordavo.mobile.shop.car;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.ui.R;

/**
 * 自定义背景，首尾动态圆角
 */
public class BackgroundItemDecoration extends RecyclerView.ItemDecoration {
    public Paint paint;
    /**
     * Reused on every draw to avoid allocating a rectangle per child per frame.
     */
    public RectF bounds = new RectF();

    public BackgroundItemDecoration() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition < 0) {
            // Children being removed report a negative position and get no offsets.
            return;
        }
        Resources resources = parent.getResources();
        int left = resources.getDimensionPixelSize(R.dimen.dp_32);
        int divider = resources.getDimensionPixelSize(R.dimen.dp_1);
        // Example with dp_32 at 64px and dp_1 at 2px: the first item gets a 64px top inset and
        // later items 2px. The 2px gap is not painted and shows whatever is behind the list.
        int top = childAdapterPosition == 0 ? left : divider;
        int right = left;
        // Only the last adapter item gets a bottom inset; a one-item list gets both the top and
        // bottom insets.
        int bottom = state.getItemCount() - 1 == childAdapterPosition ? left : 0;
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int radius = parent.getResources().getDimensionPixelSize(R.dimen.dp_8);
        for (int i = 0; i < childCount; ++i) {
            View view = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition < 0) {
                continue;
            }
            int viewTop = view.getTop();
            int vieLeft = view.getLeft();
            int viewRight = view.getRight();
            int viewBottom = view.getBottom();
            if (childAdapterPosition == 0) {
                // Example with radius 8px and a view top at 100: the rounded rectangle spans 92 to
                // 108. The plain fill below covers its lower half, leaving only the rounded
                // corners above the item.
                bounds.set(vieLeft, viewTop - radius, viewRight, viewTop + radius);
                c.drawRoundRect(bounds, radius, radius, paint);
            }
            if (childAdapterPosition == itemCount - 1) {
                // Mirrors the first-item cap at the bottom edge. The lower rounded half sits in
                // the last item's bottom inset.
                bounds.set(vieLeft, viewBottom - radius, viewRight, viewBottom + radius);
                c.drawRoundRect(bounds, radius, radius, paint);
            }
            // Every item, including the first and last, fills its own bounds. This hides the
            // square half of each cap.
            bounds.set(vieLeft, viewTop, viewRight, viewBottom);
            c.drawRect(bounds, paint);
        }
    }
}
