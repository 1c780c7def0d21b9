/*
 * Finds the scan result fragment's tip text, result image and retry button by id, using the
 * required lookup with a field name for each, after the base binding handles the top bar.
 * Unbinding nulls all three fields, drops the target and then defers to the base unbind. Calling
 * unbind twice throws IllegalStateException.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.lordavo.mobile.R;

import binding.ViewFinder;

public class ParkScannerResult_ViewBinding extends ParkingBaseFragment_ViewBinding {
    public ParkScannerResult scannerTarget;

    @UiThread
    public ParkScannerResult_ViewBinding(ParkScannerResult target, View source) {
        super(target, source);

        this.scannerTarget = target;

        target.mTvScannerTips = ViewFinder.findRequiredViewAsType(source, R.id.mTvScannerTips, "field 'mTvScannerTips'", TextView.class);
        target.mIvScannerRet = ViewFinder.findRequiredViewAsType(source, R.id.mIvScannerRet, "field 'mIvScannerRet'", ImageView.class);
        target.mBtnTryScanner = ViewFinder.findRequiredViewAsType(source, R.id.mBtnTryScanner, "field 'mBtnTryScanner'", Button.class);
    }

    @Override
    public void unbind() {
        ParkScannerResult target = this.scannerTarget;
        // After the first unbind scannerTarget is null, so a repeat call fails here before
        // touching any fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.scannerTarget = null;

        target.mTvScannerTips = null;
        target.mIvScannerRet = null;
        target.mBtnTryScanner = null;

        super.unbind();
    }
}
