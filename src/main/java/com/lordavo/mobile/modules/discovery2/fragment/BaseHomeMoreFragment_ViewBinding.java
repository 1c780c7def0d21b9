/*
 * Binds the base list fragment's top bar, refresh layout and RecyclerView from an inflated view by
 * ID, and clears them again on unbind.
 */
package com.lordavo.mobile.modules.discovery2.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import com.lordavo.mobile.widget.view.BTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

public class BaseHomeMoreFragment_ViewBinding implements Unbinder {
    public BaseHomeMoreFragment target;

    @UiThread
    public BaseHomeMoreFragment_ViewBinding(BaseHomeMoreFragment target, View source) {
        this.target = target;

        target.mTopBar = ViewFinder.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", BTopBar.class);
        target.mRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is set to null before the fields are cleared, so a second unbind finds null and
        // throws instead of clearing twice.
        BaseHomeMoreFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment's view fields are null, so code that uses them must not run
        // after unbind.
        target.mTopBar = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
