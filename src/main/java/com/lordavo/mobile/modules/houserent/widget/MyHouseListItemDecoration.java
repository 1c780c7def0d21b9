/*
 * Adds a gap, sized from a dimension resource, above the first item and below the last item of a
 * RecyclerView list.
 */
package com.lordavo.mobile.modules.houserent.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;

public class MyHouseListItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            outRect.top = parent.getResources().getDimensionPixelSize(R.dimen.my_house_list_item_decoration_dimen);
        } else if (pos == state.getItemCount()-1) {
            outRect.bottom = parent.getResources().getDimensionPixelSize(R.dimen.my_house_list_item_decoration_dimen);
        }
    }
}
