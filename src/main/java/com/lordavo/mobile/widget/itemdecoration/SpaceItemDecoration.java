/*
 * Gives every item fixed left and right insets, an extra top gap on the first item, and a bottom
 * gap chosen by view type, with its own rule for the last item. The setters return this so they
 * chain, as createDefault shows. They only fill fields that getItemOffsets reads on each layout
 * pass.
 */
package com.lordavo.mobile.widget.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.base.R;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int firstItemTop;
    public boolean lastSpaceEnabled;
    public int lastSpace;
    public int left;
    public int right;
    public SparseIntArray viewTypeSpacing = new SparseIntArray();

    public static SpaceItemDecoration createDefault(Context context) {
        // A null context yields an instance with every spacing at 0, since no dimensions can be
        // read.
        if (context == null) {
            return new SpaceItemDecoration();
        }
        int topSpace = context.getResources().getDimensionPixelSize(R.dimen.dp_32);
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        return new SpaceItemDecoration().setFirstItemTop(topSpace)
                .setLastSpaceEnabled(true)
                .setLastSpace(topSpace)
                .setHorizontalSpacing(topSpace, topSpace)
                .setViewTypeSpacing(0, spacing);
    }

    public SpaceItemDecoration setViewTypeSpacing(@IntRange(from = 0) int viewType,
                                                  @IntRange(from = 0) int spacing) {
        // A view type with no entry gets a bottom gap of 0 from SparseIntArray.get. A second call
        // for the same type replaces the earlier value.
        viewTypeSpacing.append(viewType, spacing);
        return this;
    }

    public SpaceItemDecoration setFirstItemTop(@IntRange(from = 0) int firstItemTop) {
        this.firstItemTop = firstItemTop;
        return this;
    }

    public SpaceItemDecoration setTopSpace(@IntRange(from = 0) int firstItemTop) {
        return setFirstItemTop(firstItemTop);
    }

    public SpaceItemDecoration setLastSpaceEnabled(boolean enabled) {
        lastSpaceEnabled = enabled;
        return this;
    }

    public SpaceItemDecoration setHorizontalSpacing(@IntRange(from = 0) int left, @IntRange(from = 0) int right) {
        this.left = left;
        this.right = right;
        return this;
    }

    public SpaceItemDecoration setLastSpace(@IntRange(from = 0) int lastSpace) {
        this.lastSpace = lastSpace;
        return this;
    }

    public SpaceItemDecoration setBottomSpace(@IntRange(from = 0) int lastSpace) {
        return setLastSpace(lastSpace);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
       int itemPosition = parent.getChildAdapterPosition(view);
       // The count and view type come from the adapter, not from RecyclerView.State, so an adapter
       // must be attached.
       int itemCount = parent.getAdapter().getItemCount();
       int viewType = parent.getAdapter().getItemViewType(itemPosition);
       int left = this.left;
       int right = this.right;
       int top = itemPosition == 0 ? firstItemTop : 0;
       int bottom = viewTypeSpacing.get(viewType);
       // The last item drops the view-type gap. With lastSpaceEnabled and lastSpace 0 it falls
       // back to that gap, so type spacing 16 gives bottom 16. With lastSpace 40 it gets 40
       // instead.
       if (itemPosition == itemCount - 1) {
           bottom = 0;
           if (lastSpaceEnabled) {
               bottom = lastSpace == 0 ? viewTypeSpacing.get(viewType) : lastSpace;
           }
       }
       outRect.set(left, top, right, bottom);
    }
}
