/*
 * Builds and shows a centred prompt for an unconfirmed payment result, with a refresh button and a
 * close button, and returns the dialog so the caller can dismiss it later.
 */
package com.lordavo.mobile.business.pay.dialog;

import android.content.Context;

import com.lordavo.mobile.business.bratedex.R;
import com.lordavo.mobile.widget.dialog.PromptDialog;

public abstract class PayResultDialogFactory {

    public static PromptDialog showPayResultDialog(
            Context context,
            PromptDialog.OnButtonClickListener refreshListener,
            PromptDialog.OnButtonClickListener closeListener) {
        PromptDialog dialog = new PromptDialog(context, true, R.layout.common_dialog_prompt_center);
        dialog.setDialogTitle(R.string.pay_result_not);
        // Back and outside touches are both disabled, so the dialog closes only through its own
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent(R.string.pay_result_not_tips);
        dialog.setPositiveButton(R.string.refresh_result, refreshListener);
        dialog.setNegativeButton(R.string.common_close, closeListener);
        dialog.show();
        return dialog;
    }
}
