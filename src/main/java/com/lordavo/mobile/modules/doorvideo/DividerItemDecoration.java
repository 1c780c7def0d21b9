/*
 * Computes the spacing around each cell of a two-column grid. Every item gets a gap on its inner
 * side and a doubled gap below it. Items at positions below 2 also get card-sized top space. The
 * divider size is read from resources on first use and kept in the field, unless it was already
 * set to a non-zero value.
 */
package com.lordavo.mobile.modules.doorvideo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration{

    public int dividerSize;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (dividerSize == 0) {
            dividerSize = parent.getResources().getDimensionPixelSize(R.dimen.margin_text);
        }
        

        int paddingTop = 0;
        int paddingLeft = 0;
        int paddingRight = 0;
        int paddingBottom = 0;

        int position = parent.getChildAdapterPosition(view);

        if (position < 2) {
            paddingTop = parent.getResources().getDimensionPixelSize(R.dimen.margin_card);
        } else {
            paddingTop = 0;
        }

        // Even positions are the left column, so they take the gap on their right side; odd
        // positions take it on their left. For example, position 3 gets dividerSize on the left
        // and 2 × dividerSize at the bottom.
        if (position % 2 == 0) {
            paddingLeft = 0;
            paddingRight = dividerSize;
        } else {
            paddingLeft = dividerSize;
            paddingRight = 0;
        }
        paddingBottom = dividerSize + dividerSize;
        outRect.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
