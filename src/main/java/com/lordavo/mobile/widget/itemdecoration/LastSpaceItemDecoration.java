/*
 * Adds space after the last adapter item only: to its right in a horizontal list, below it
 * otherwise.
 */
package com.lordavo.mobile.widget.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LastSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    /**
     * The layout manager is never consulted, so this must be set to RecyclerView.HORIZONTAL for
     * horizontal lists.
     */
    public int orientation  = RecyclerView.VERTICAL;

    public LastSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.set(0, 0, space, 0);
            } else {
                outRect.set(0, 0, 0, space);
            }
        }
    }
}
