/*
 * Gives every room item side and bottom spacing and adds top spacing only to the first item.
 */
package com.lordavo.mobile.modules.pickroom.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;

public class AuthRoomListItemDecoration extends RecyclerView.ItemDecoration {
    public int topSpacing;
    public int sideSpacing;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // The sizes are read lazily from the first view, with a topSpacing of 0 meaning unset, so
        // a zero dimension is read again on every call.
        if(topSpacing == 0) {
            topSpacing = view.getResources().getDimensionPixelSize(R.dimen.room_auth_item_space_top);
            sideSpacing = view.getResources().getDimensionPixelSize(R.dimen.list_space_2);
        }
        // With a top spacing of 8 and side spacing of 16, item 0 gets (16, 8, 16, 8) and every
        // other item gets (16, 0, 16, 8).
        outRect.set(sideSpacing, position == 0 ? topSpacing : 0, sideSpacing, topSpacing);
    }

}
