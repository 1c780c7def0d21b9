/*
 * Connects CirclePushFailedFragment's top bar and list fields to views in the inflated layout. A
 * missing id throws during binding. unbind nulls both fields and can run only once; a second call
 * throws.
 */
package com.lordavo.mobile.modules.cycle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.BTopBar;

public class CirclePushFailedFragment_ViewBinding implements Unbinder {
    public CirclePushFailedFragment target;

    @UiThread
    public CirclePushFailedFragment_ViewBinding(CirclePushFailedFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.face_open_pay_fragment_b_top_bar, "field 'mTopBar'", BTopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CirclePushFailedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTopBar = null;
        target.mRecyclerView = null;
    }
}
