/*
 * Connects CircleFragment's four @BindView fields to views in the inflated layout, and sends taps
 * on the push button to onClickPush through Butter Knife's DebouncingOnClickListener. unbind
 * reverses this by nulling the fields and removing the click listener. It may run only once.
 */
package com.lordavo.mobile.modules.cycle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleFragment_ViewBinding implements Unbinder {
    public CircleFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field has been cleared.
     */
    public View pushClickView;

    @UiThread
    public CircleFragment_ViewBinding(final CircleFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent; the quoted text names the field in that
        // error.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        pushClickView = Utils.findRequiredView(source, R.id.view_right_push, "field 'mViewRightPush' and method 'onClickPush'");
        target.mViewRightPush = pushClickView;
        pushClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPush(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CircleFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mViewStatusBar = null;
        target.mViewRightPush = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;

        pushClickView.setOnClickListener(null);
        pushClickView = null;
    }
}
