/*
 * Spaces the list items: equal left and right insets on every item, a bottom gap under each one,
 * and a top gap only above the first.
 */
package com.lordavo.mobile.modules.discovery.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;

public class ActivityListItemDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpacing = 0;
    public int topSpacing = 0;
    public int bottomSpacing = 0;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The dimensions are read on the first call, with a zero horizontalSpacing marking them as
        // not yet loaded, so a zero dimension would reload them on every call.
        if (horizontalSpacing == 0) {
            Resources resources = view.getResources();
            horizontalSpacing = resources.getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
            bottomSpacing = resources.getDimensionPixelSize(R.dimen.home_activity_item_spacing);
            topSpacing = resources.getDimensionPixelSize(R.dimen.door_elevator_floor_item_top);
        }
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets -1 here and is treated like any item that is not
        // first.
        if (position == 0) {
            outRect.set(horizontalSpacing, topSpacing, horizontalSpacing, bottomSpacing);
        } else {
            outRect.set(horizontalSpacing, 0, horizontalSpacing, bottomSpacing);
        }
    }
}
