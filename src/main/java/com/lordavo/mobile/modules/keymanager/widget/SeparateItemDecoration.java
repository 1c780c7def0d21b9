/*
 * Adds vertical gaps between RecyclerView items by setting only the top and bottom offsets, with
 * left and right always zero.
 */
package com.lordavo.mobile.modules.keymanager.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SeparateItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SeparateItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The first item gets double spacing above it
        if (position == 0) {
            // With spacing 8, this item gets top 16 and bottom 8, and every other position gets
            // top 0 and bottom 8.
            outRect.set(0, spacing + spacing, 0, spacing);
            return;
        }
        outRect.set(0, 0, 0, spacing);
    }
}
