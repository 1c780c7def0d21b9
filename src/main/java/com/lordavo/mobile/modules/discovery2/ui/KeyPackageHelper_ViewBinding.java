/*
 * Connects the helper to its layout. The constructor finds each required view in the source view,
 * assigns it to the matching field, and routes clicks on the Bluetooth tip to onClickBleOpen
 * through a debouncing listener. unbind reverses this, clearing the fields and that listener, and
 * may run only once.
 */
package com.lordavo.mobile.modules.discovery2.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class KeyPackageHelper_ViewBinding implements Unbinder {
    public KeyPackageHelper target;

    public View bleTipsView;

    @UiThread
    public KeyPackageHelper_ViewBinding(final KeyPackageHelper target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the view is missing or of the wrong type, naming the
        // field, so binding fails at once instead of leaving a null field.
        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
        target.mFlTopAdBannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_top_ad_banner_container, "field 'mFlTopAdBannerContainer'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mVSEmptyKeyView = Utils.findRequiredViewAsType(source, R.id.vs_empty_key_view, "field 'mVSEmptyKeyView'", ViewStub.class);
        target.mVSTotpView = Utils.findRequiredViewAsType(source, R.id.vs_totp_view, "field 'mVSTotpView'", ViewStub.class);
        target.mVSNoAuthView = Utils.findRequiredViewAsType(source, R.id.vs_no_auth_view, "field 'mVSNoAuthView'", ViewStub.class);
        target.mOpenDoorView = Utils.findRequiredView(source, R.id.open_door_view, "field 'mOpenDoorView'");
        view = Utils.findRequiredView(source, R.id.tv_ble_open_tip, "field 'mTvBleTips' and method 'onClickBleOpen'");
        target.mTvBleTips = Utils.castView(view, R.id.tv_ble_open_tip, "field 'mTvBleTips'", TextView.class);
        // Kept so unbind can remove the listener from this view after the target field has been
        // cleared.
        bleTipsView = view;
        // The debouncing listener collapses rapid repeated clicks into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBleOpen(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KeyPackageHelper target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlAd = null;
        target.mFlTopAdBannerContainer = null;
        target.mRecyclerView = null;
        target.mVSEmptyKeyView = null;
        target.mVSTotpView = null;
        target.mVSNoAuthView = null;
        target.mOpenDoorView = null;
        target.mTvBleTips = null;

        bleTipsView.setOnClickListener(null);
        bleTipsView = null;
    }
}
