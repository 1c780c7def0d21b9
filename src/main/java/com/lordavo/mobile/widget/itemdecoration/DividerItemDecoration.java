/*
 * Reserves a band of dividerHeight pixels below RecyclerView items and paints it in one solid
 * colour over the children after they are drawn. getItemOffsets makes the room and onDrawOver
 * fills it, so both read the same dividerHeight. The fill is inset horizontally by leftOffset and
 * rightOffset. The Context constructor takes a default colour and height from resources. The
 * colour-only constructor leaves dividerHeight at 0 until setDividerHeight is called.
 */
package com.lordavo.mobile.widget.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.base.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 控制最后一条分割线是否显示
     */
    public boolean showLastDivider = true;
    /**
     * 控制第一条分割线是否显示
     */
    public boolean showFirstDivider = true;

    public int color;
    public int dividerHeight;
    /**
     * 分割线左边偏移量
     */
    public int leftOffset;
    /**
     * 分割线右边偏移量
     */
    public int rightOffset;
    public Paint paint;
    public Rect bounds = new Rect();

    public DividerItemDecoration(Context context) {
        this(ContextCompat.getColor(context, R.color.color_E0E0E0));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
    }

    public DividerItemDecoration(int color) {
        paint = new Paint();
        this.color = color;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Updates the Paint as well, since assigning the public color field alone would not change
     * what is drawn.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 is tested first, so a one-item list follows showFirstDivider only. When a
        // flag is off, the rect is left as it is and the item gets no extra bottom space.
        if (parent.getChildAdapterPosition(view) == 0) {
            if (showFirstDivider) {
                outRect.set(0, 0, 0, dividerHeight);
            }
        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            if (showLastDivider) {
                outRect.set(0, 0, 0, dividerHeight);
            }
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        int left;
        int right;

        // With clipToPadding, dividers are confined to the padded content area, so a divider
        // scrolled under the padding is not painted there. save and restore undo this clip
        // afterwards.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            //显示第一条的分割线
            if (i == 0 && !showFirstDivider) {
                continue;
            }
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // For example, bounds.bottom 200, translationY 0 and dividerHeight 2 give a band from
            // 198 to 200.
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            // The shared bounds Rect is reused as the divider rectangle, so nothing is allocated
            // per frame.
            bounds.set(left + leftOffset, bottom - dividerHeight, right - rightOffset, bottom);
            c.drawRect(bounds, paint);
        }
        c.restore();
    }
}
