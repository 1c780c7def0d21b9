package com.lordavo.mobile.modules.cycle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A missing required view throws from findRequiredView during construction.
 */
public class CircleFragment_ViewBinding implements Unbinder {
    public CircleFragment target;

    public View pushClickView;

    @UiThread
    public CircleFragment_ViewBinding(final CircleFragment target, View source) {
        this.target = target;

        target.mViewStatusBar = Utils.findRequiredView(source, 2131300384, "field 'mViewStatusBar'");
        pushClickView = Utils.findRequiredView(source, 2131298144, "field 'mViewRightPush' and method 'onClickPush'");
        target.mViewRightPush = pushClickView;
        // Debounced here as well, in addition to isFastClick inside onClickPush.
        pushClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPush(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131298908, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, 2131299313, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CircleFragment target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mViewStatusBar = null;
        target.mViewRightPush = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;

        // The listener is detached so the view no longer references target.
        pushClickView.setOnClickListener(null);
        pushClickView = null;
    }
}
