/*
 * Adds topSpace pixels above the first adapter item of a RecyclerView and no offset to any other
 * item.
 */
package com.lordavo.mobile.modules.houserent.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopSpaceItemDecoration extends RecyclerView.ItemDecoration{

    public int topSpace;

    public TopSpaceItemDecoration(int topSpace) {
        this.topSpace= topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An item being removed reports NO_POSITION (-1) and gets no space.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {  //如果是第一项
            outRect.top = topSpace;
        }
    }
}
