/*
 * Binds the top bar by id using the optional lookup. This matches the @Nullable field and the null
 * check in ParkingBaseFragment.initData. Unbinding clears the field and throws on a second call.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.BTopBar;

import binding.ViewFinder;

public class ParkingBaseFragment_ViewBinding implements Unbinder {
    public ParkingBaseFragment target;

    @UiThread
    public ParkingBaseFragment_ViewBinding(ParkingBaseFragment target, View source) {
        this.target = target;

        target.mTopBar = ViewFinder.findOptionalViewAsType(source, R.id.mTopBar, "field 'mTopBar'", BTopBar.class);
    }

    @Override
    public void unbind() {
        ParkingBaseFragment target = this.target;
        // The target is cleared on the first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;

    }
}
