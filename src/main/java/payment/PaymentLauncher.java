/*
 * Shows a two-option bottom sheet and passes the user's choice to the given PayFragment, which
 * does the rest.
 */
package payment;

import android.app.Activity;

import com.lordavo.mobile.shop.pay.dialog.BottomSelectDialog;
import com.lordavo.mobile.shop.pay.fragment.PayFragment;

/**
 * Pays an order that exists: the user picks WeChat Pay or Alipay, then the pay fragment asks the
 * server for that payment of the order.
 */
public abstract class PaymentLauncher {

    public static void startPay(Activity activity, String orderNumber, String amount, PayFragment payFragment) {
        // Item index 0 is WeChat Pay, so which == 0 passes true as the first argument and any
        // other choice passes false; the three nulls go through unchanged beside the order number
        // and the amount.
        new BottomSelectDialog(activity)
                .setItems("微信支付", "支付宝支付")
                .setOnClickListener((dialog, which) -> payFragment.updatePayInfo(which == 0, orderNumber, null, null, null, amount))
                .show();
    }
}
