/*
 * Adds a top gap to list items at, or up to two positions after, an item of view type 0 or the
 * start of the adapter. The gap size is read from the dp_24 dimension the first time it is needed
 * and then reused.
 */
package com.lordavo.mobile.modules.visitorphoto.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;

public class LastPlaceItemDecoration extends RecyclerView.ItemDecoration {

    public int offset;

    public boolean isInLastRows(int position, RecyclerView.Adapter adapter) {
        // Position p qualifies if p, p-1 or p-2 is type 0 or before the start, so positions 0, 1
        // and 2 always qualify.
        return isDefaultViewType(position, adapter) || isDefaultViewType(position - 1, adapter) || isDefaultViewType(position - 2, adapter);
    }

    public boolean isDefaultViewType(int position, RecyclerView.Adapter adapter) {
        // Negative positions, including RecyclerView.NO_POSITION (-1), count as a match.
        if (position < 0) {
            return true;
        }
        int itemViewType = adapter.getItemViewType(position);
        return itemViewType == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int adapterPosition = parent.getChildAdapterPosition(view);
        if (isInLastRows(adapterPosition, parent.getAdapter())){
            if (offset == 0){
                offset = view.getResources().getDimensionPixelSize(R.dimen.dp_24);
            }
            // Only the top edge gets the gap; the other edges are zero.
            outRect.set(0, offset, 0, 0);
        }
    }
}
