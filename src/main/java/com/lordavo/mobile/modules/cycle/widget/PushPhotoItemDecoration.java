/*
 * Adds equal spacing to the right and bottom of each photo item.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;

public class PushPhotoItemDecoration extends RecyclerView.ItemDecoration {

    public int itemSpacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Spacing is read from resources on the first call and then cached; 0 means it is not yet
        // loaded.
        if (itemSpacing == 0) {
            itemSpacing = view.getResources().getDimensionPixelSize(R.dimen.dimen_10);
        }
        outRect.set(0, 0, itemSpacing, itemSpacing);
    }
}
