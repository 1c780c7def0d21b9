/*
 * Gives every praise-grid cell the same right and bottom spacing, sized by the
 * cycle_nine_grid_space dimension.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;

public class DetailPraiseItemDecoration extends RecyclerView.ItemDecoration {
    public int offset;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The offset is read from the parent's resources on first use, because no Context is
        // passed in. It is read again on any call while it is still 0.
        if (offset == 0) {
            offset = parent.getResources().getDimensionPixelSize(R.dimen.cycle_nine_grid_space);
        }
        outRect.set(0, 0, offset, offset);
    }

}
