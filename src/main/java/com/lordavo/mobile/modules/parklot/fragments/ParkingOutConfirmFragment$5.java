package com.lordavo.mobile.modules.parklot.fragments;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Reacts to order state codes 1, 2 and 3; null and any other code change nothing.
 */
class ParkingOutConfirmFragment$5 implements Observer<Integer> {
  public ParkingOutConfirmFragment fragment;

  private void onDialogConfirm(@NonNull Dialog dialog, View view) {
    // Confirming the dialog queries the order again with submit set to true.
    fragment.requestOrder(true);
  }

  @Override
  public void onChanged(@Nullable Integer type) {
    if (type != null) {
      switch (type) {
        case 1:
          if (fragment.confirmDialog != null && fragment.confirmDialog.isShowing()) {
            fragment.confirmDialog.dismiss();
          }

          // Cleared even when the dialog was not showing, so a later code 2 can open a new one.
          fragment.confirmDialog = null;
          if (fragment.orderId != null) {
            // Opens the order detail with state 3, but only while an order id is still held.
            Postcard card = ARouter.getInstance().build("/parkLot/fragment/container")
                .withString("path", "/parkLot/order/detail")
                .withString("orderId", fragment.orderId)
                .withInt("state", 3)
                .withTransition(2130772014, 2130772014);
            fragment.navigate(card, true);
          }
          break;
        case 2:
          if (fragment.confirmDialog != null && fragment.confirmDialog.isShowing()) {
            // An open confirm dialog is left in place, so repeated code 2 updates never stack a
            // second dialog.
            return;
          }

          fragment.confirmDialog = fragment.showConfirmDialog((dialog, view) -> onDialogConfirm(dialog, view), null);
          break;
        case 3:
          if (fragment.confirmDialog != null && fragment.confirmDialog.isShowing()) {
            fragment.confirmDialog.dismiss();
          }

          // Stops the one-minute repeat before clearing orderId; after that, requestOrder does
          // nothing.
          fragment.handler.removeMessages(0);
          fragment.orderId = null;
          // The detail dialog takes the confirmDialog slot, so the next state change can dismiss
          // it.
          fragment.confirmDialog = fragment.showOrderDetailDialog(fragment.viewModel.getOrderNo(), 3);
          break;
      }
    }

  }
}
