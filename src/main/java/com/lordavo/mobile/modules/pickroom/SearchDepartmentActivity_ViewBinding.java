/*
 * Binds four SearchDepartmentActivity fields to their views by id, with a type check for each, and
 * forwards taps on the cancel text (R.id.tv_cancel) to onClickCancel through a debouncing
 * listener. unbind clears those fields and the listener so the views are no longer held.
 */
package com.lordavo.mobile.modules.pickroom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDepartmentActivity_ViewBinding implements Unbinder {
    public SearchDepartmentActivity target;

    public View cancelView;

    @UiThread
    public SearchDepartmentActivity_ViewBinding(final SearchDepartmentActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or has another type, naming the field in the
        // message.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
        target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        cancelView = view;
        // The debouncing listener drops repeated taps that come too close together before calling
        // onClickCancel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        SearchDepartmentActivity target = this.target;
        // Throws on a second call so bindings cannot be cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEtKeyword = null;
        target.mIvClear = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
