/*
 * Binds EntryKeyFragment's four view fields to views found by id in the inflated layout and clears
 * them again on unbind. unbind may run only once, because target is cleared first and a second
 * call throws IllegalStateException.
 */
package com.lordavo.mobile.modules.keymanager.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ViewFinder;

public class EntryKeyFragment_ViewBinding implements Unbinder {
    public EntryKeyFragment target;

    @UiThread
    public EntryKeyFragment_ViewBinding(EntryKeyFragment target, View source) {
        this.target = target;

        // The string passed with each lookup names the field being bound.
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mAbnormalRootView = ViewFinder.findRequiredView(source, R.id.abnormal_view, "field 'mAbnormalRootView'");
        target.mAbnormalRoot = ViewFinder.findRequiredView(source, R.id.abnormal_root, "field 'mAbnormalRoot'");
        target.mSwipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EntryKeyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind reaches the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.mAbnormalRootView = null;
        target.mAbnormalRoot = null;
        target.mSwipeRefreshLayout = null;
    }
}
