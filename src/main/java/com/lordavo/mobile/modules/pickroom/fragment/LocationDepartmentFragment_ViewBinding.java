/*
 * Finds the fragment's list, footer, abnormal view and error text in the inflated layout by id and
 * stores them in its fields; unbind clears the same four fields.
 */
package com.lordavo.mobile.modules.pickroom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ViewFinder;

public class LocationDepartmentFragment_ViewBinding implements Unbinder {
    public LocationDepartmentFragment target;

    @UiThread
    public LocationDepartmentFragment_ViewBinding(LocationDepartmentFragment target, View source) {
        this.target = target;

        target.mRecyclerView = ViewFinder.findViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mFooterView = ViewFinder.findView(source, R.id.layout_footer, "field 'mFooterView'");
        target.mAbnormalView = ViewFinder.findView(source, R.id.abnormal_view, "field 'mAbnormalView'");
        target.mTvError = ViewFinder.findViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationDepartmentFragment target = this.target;
        // A second unbind throws, because the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so this binding no longer holds the
        // fragment.
        this.target = null;

        target.mRecyclerView = null;
        target.mFooterView = null;
        target.mAbnormalView = null;
        target.mTvError = null;
    }
}
