/*
 * Sets the spacing around each grid cell from its adapter position. Up to two leading non-product
 * rows are treated as full-width headers with only top and bottom gaps. Product cells alternate
 * between the left and right column by their index after those headers, and each gets a wider
 * outer edge and a narrower inner edge.
 */
package com.lordavo.mobile.shop.selfproductlist.fragment;

import com.lordavo.mobile.shop.ui.R;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


public class GridItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets set here.
        if (position < 0) return;
        Resources resources = parent.getResources();

        RecyclerView.Adapter adapter = parent.getAdapter();

        int itemDecorationSize = resources.getDimensionPixelSize(R.dimen.dp_32);

        // 前两个位置中类型不为-1或1的item算作header
        int topHeaderViewType = adapter.getItemViewType(0);
        int headerCount = (topHeaderViewType != 1 && topHeaderViewType != -1) ? 1 : 0;
        int secondViewType = adapter.getItemViewType(1);
        int secondHeaderCount = (secondViewType != 1 && secondViewType != -1) ? 1 : 0;
        // Example: a banner at 0 followed by products gives headerCount 1, so position 3 becomes
        // product index 2.
        int productItemPosition = position - headerCount - secondHeaderCount;
        if (productItemPosition < 0) {
            // 该item作为header展示
            int itemViewType = adapter.getItemViewType(position);
            int top = position == 0 ? (itemViewType == 0 ? itemDecorationSize :resources.getDimensionPixelSize(R.dimen.dp_24)): 0;
            int bottom = (itemViewType != 0 ? resources.getDimensionPixelSize(R.dimen.dp_16) : itemDecorationSize);
            outRect.set(0, top, 0, bottom);
            return;
        }

        // The top gap applies only when no header comes before it, so positions 0 and 1 form the
        // first product row.
        int topMargin = (position <= 1 && productItemPosition == position) ? itemDecorationSize : 0;
        int itemMargin = resources.getDimensionPixelSize(R.dimen.dp_16);
        // An even product index is the left column, with dp_32 on the outer left and dp_16 toward
        // its neighbour.
        if(productItemPosition % 2 == 0){
            outRect.set(itemDecorationSize, topMargin, itemMargin, itemDecorationSize);
        }else {
            outRect.set(itemMargin, topMargin, itemDecorationSize, itemDecorationSize);
        }
    }
}
