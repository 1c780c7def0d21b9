package com.lordavo.mobile.modules.propertypay.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.lordavo.mobile.business.bratedex.model.PlatformPayData;

/**
 * Starts an external payment from the pay data: it records the orderId on the fragment and on the
 * view model so that later status checks follow this order, then opens payUrl with ACTION_VIEW.
 * fragment must be assigned before data arrives.
 */
class PlatformPayObserver implements Observer<PlatformPayData> {
    public PayBaseFragment fragment;

    @Override
    public void onChanged(PlatformPayData payOuterData) {
        if (fragment.payViewModel != null) {
            // orderId is recorded only when payViewModel exists; the URL is opened either way.
            fragment.orderId = payOuterData.orderId;
            fragment.payViewModel.setPayDetailId(fragment.orderId);
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(payOuterData.payUrl));
        // startActivity throws ActivityNotFoundException when no app can handle the URL.
        fragment.startActivity(intent);
    }
}
