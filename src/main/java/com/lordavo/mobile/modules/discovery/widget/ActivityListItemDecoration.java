package com.lordavo.mobile.modules.discovery.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ActivityListItemDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpacing = 0;
    public int topSpacing = 0;
    public int bottomSpacing = 0;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A zero horizontalSpacing marks the dimensions as not loaded yet, so they are read on the
        // first call. If that dimension resolves to 0, they are read again on every call.
        if (horizontalSpacing == 0) {
            Resources resources = view.getResources();
            horizontalSpacing = resources.getDimensionPixelSize(2131165667);
            bottomSpacing = resources.getDimensionPixelSize(2131165704);
            topSpacing = resources.getDimensionPixelSize(2131165716);
        }
        int position = parent.getChildAdapterPosition(view);
        // Only adapter position 0 gets top spacing. Items are otherwise separated by bottomSpacing
        // alone, and NO_POSITION (-1) gets no top spacing.
        if (position == 0) {
            outRect.set(horizontalSpacing, topSpacing, horizontalSpacing, bottomSpacing);
        } else {
            outRect.set(horizontalSpacing, 0, horizontalSpacing, bottomSpacing);
        }
    }
}
