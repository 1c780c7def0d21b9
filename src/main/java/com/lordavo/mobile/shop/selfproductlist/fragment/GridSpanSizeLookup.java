/*
 * Tells the two-span grid how wide each position is from its adapter view type: type 1 takes one
 * span, -1 takes none, and any other type fills the full row.
 */
package com.lordavo.mobile.shop.selfproductlist.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public GridSpanSizeLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getSpanSize(int position) {
        // The adapter is fetched lazily and then cached, because it may not be attached yet when
        // the lookup is created.
        if (adapter == null) {
            adapter = recyclerView.getAdapter();
        }
        if (adapter == null) {
            return 1;
        }
        int itemViewType = adapter.getItemViewType(position);
        return itemViewType == 1 ? 1: itemViewType == -1 ? 0: 2;
    }
}
