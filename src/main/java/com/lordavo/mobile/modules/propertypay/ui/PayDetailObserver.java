/*
 * Handles order-status results for a PayBaseFragment, which must be assigned to fragment before
 * the observer receives data. Status 1 broadcasts the result, clears the pending order and opens
 * the result page. Status 2 shows a retry prompt, status 3 drops the order, and status 0 shows the
 * message and hides the prompt.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog;

import org.greenrobot.eventbus.EventBus;

import com.lordavo.mobile.modules.propertypay.bean.BillPayResultBean;

class PayDetailObserver implements Observer<BillPayResultBean> {
    public PayBaseFragment fragment;

    @Override
    public void onChanged(BillPayResultBean data) {
        if (data == null) {
            return;
        }
        // Status values other than 0 to 3 are ignored.
        switch (data.orderStatus) {
            case 0:
                fragment.showErrorToast(data.orderStatusDesc);
                fragment.dismissPayDialog(false);
                break;
            case 1:
                // 支付成功
                Bundle extras = new Bundle();
                // Stored as JSON under "data", the key BillPayResultFragment's injector parses.
                extras.putString("data", JsonUtils.toJson(data));

                // Posted on EventBus, where BillListFragment's subscriber refreshes the bill list.
                EventBus.getDefault().post(data);
                // Clearing orderId stops onResume from querying this order again.
                fragment.orderId = null;
                if (fragment.payViewModel != null) {
                    fragment.payViewModel.setPayDetailId(null);
                }
                fragment.openFragment("/propertyPay/fragment/payResult", extras);
                break;
            case 2:
                fragment.showErrorToast(data.orderStatusDesc);
                // The prompt is created once and reused; its button re-queries the status of the
                // current orderId.
                if (fragment.payDialog == null) {
                    fragment.payDialog = fragment.createPromptDialog(new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            // payViewModel is not null-checked in this callback.
                            fragment.payViewModel.loadPayDetail(fragment.orderId);
                        }
                    });
                }
                if (!fragment.payDialog.isShowing()) {
                    fragment.payDialog.show();
                }
                break;
            case 3:
                // Dismisses the prompt and drops it, then forgets the order so that no later check
                // runs.
                fragment.dismissPayDialog(true);
                fragment.orderId = null;
                if (fragment.payViewModel != null) {
                    fragment.payViewModel.setPayDetailId(null);
                }
                break;
            default:
                break;
        }
    }
}
