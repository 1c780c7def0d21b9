/*
 * Handles both buttons of the reward exit dialog. The positive button reports a click on the page
 * unless it is already destroyed, then closes the dialog. Any other view closes the dialog,
 * destroys the page and signals ad close.
 */
package com.norvabex.sspsdk.ssp.reward;

import cj.mobile.wm.appsdkdex.R;
import android.view.View;


import com.norvabex.sspsdk.dialog.CustomDialog;

public class ExitDialogClickListener implements View.OnClickListener {

    public final RewardPage page;
    public final CustomDialog dialog;

    public ExitDialogClickListener(RewardPage page, CustomDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.qy_dialog_positive_btn == viewId) {
            if (!page.destroyed) {
                RewardPage.reportClickFor(page, view);
            }
            dialog.dismiss();
        } else {
            dialog.dismiss();
            page.destroy();
            // Assumes page.stateListener is a RewardViewListener; any other type fails here with
            // ClassCastException.
            RewardView.getAdCallback(((RewardViewListener) page.stateListener).rewardView).onAdClose();
        }
    }
}
