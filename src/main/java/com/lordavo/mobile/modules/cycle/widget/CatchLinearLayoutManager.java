/*
 * Lays out a list like LinearLayoutManager, but catches an IndexOutOfBoundsException thrown during
 * a layout pass and logs it instead of crashing.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A LinearLayoutManager that survives the list changing under a layout pass (RecyclerView's inconsistency error). */
public class CatchLinearLayoutManager extends LinearLayoutManager {

    public CatchLinearLayoutManager(Context context) {
        super(context);
    }

    public CatchLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("CatchLinearLayoutMgr", "inconsistency while laying out", e);
        }
    }
}
