/*
 * Reserves extra bottom space under selected RecyclerView rows and paints a full-width filled band
 * below them. Both getItemOffsets and onDrawOver ask shouldDrawDivider, so spacing and painting
 * are applied to the same set of rows.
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

public class CycleItemDecoration extends RecyclerView.ItemDecoration {
    public Paint paint;
    public int dividerHeight;
    public int dividerColor;
    public int bottomOffset;

    public CycleItemDecoration(Context context) {
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        dividerColor = ContextCompat.getColor(context, R.color.divider_decoration);
        bottomOffset = context.getResources().getDimensionPixelSize(R.dimen.dp_60);
        paint = new Paint();
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns false for adapter position 0, and for NO_POSITION (-1), because both are below 1,
     * and for view type 7. Otherwise it returns true for the last item, or when this item's type
     * is not 3 and the next item's type is below 3. Example: position 4 of type 2 followed by type
     * 1 returns true; the same row followed by type 5 returns false.
     */
    public boolean shouldDrawDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // 第一行和类型为7的item不画分割线
        if (position < 1) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        boolean isLastItem = position == adapter.getItemCount() - 1;
        int itemViewType = adapter.getItemViewType(position);
        if (itemViewType == 7) {
            return false;
        }
        // The -1 placeholder for the last item is never compared, because isLastItem
        // short-circuits the return expression.
        int nextItemViewType = isLastItem ? -1 : adapter.getItemViewType(position + 1);
        return isLastItem || (itemViewType != 3 && nextItemViewType < 3);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 画分割线
        if (shouldDrawDivider(view, parent)) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            int position = parent.getChildAdapterPosition(view);
            boolean isLastItem = position == adapter.getItemCount() - 1;
            // The last row gets the dp_100 bottom inset instead of bottomOffset, which leaves room
            // below the final band.
            if (isLastItem) {
                outRect.set(0, 0, 0, parent.getResources().getDimensionPixelSize(R.dimen.dp_100));
            } else if(position > 0){
                outRect.set(0, 0, 0, bottomOffset);
            }
        }

    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View view = parent.getChildAt(i);
            if (shouldDrawDivider(view, parent)) {
                // The band begins bottomOffset pixels below the child's bottom edge and is
                // dividerHeight tall. It ignores translationY, so it does not follow an item while
                // the item animates.
                int topOffset = view.getBottom() + bottomOffset;
                c.drawRect(new Rect(0,
                        topOffset,
                        parent.getWidth(),
                        topOffset + dividerHeight
                ), paint);
            }
        }
    }
}
