/*
 * Shows a payment-failure prompt with three actions and passes each one to an optional
 * PayFailCallback. Keep-paying dismisses the dialog and then calls onKeepPaying. The close icon
 * and the stop button both call onCancelPay and do not call dismiss, so the dialog stays showing.
 */
package com.lordavo.mobile.shop.pay.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.widget.dialog.BaseDialog;

public class PayFailDialog extends BaseDialog {
    public PayFailDialog(@NonNull Context context, PayFailCallback callback) {
        super(context, R.style.Dialog);
        setContentView(R.layout.bshop_dialog_pay_fail);
        findViewById(R.id.tv_keep_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback starts with
                // the dialog already closed.
                dismiss();
                if (callback != null) {
                    callback.onKeepPaying();
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancelPay();
                }
            }
        });
        findViewById(R.id.tv_stop_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancelPay();
                }
            }
        });
    }

    public interface PayFailCallback {
        void onKeepPaying();

        void onCancelPay();
    }
}
