/*
 * Shows a payment-success dialog with the formatted amount, buy, share and close actions, and an
 * image whose visibility setShowFree toggles. Each action goes to an optional PaySuccessCallback.
 * Buy, share and close dismiss the dialog before notifying, while the image tap only notifies and
 * leaves the dialog open.
 */
package com.lordavo.mobile.shop.pay.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.widget.dialog.BaseDialog;

public class PaySuccessDialog extends BaseDialog {

    private ImageView md_img;

    public PaySuccessDialog(@NonNull Context context, String amount, PaySuccessCallback callback) {
        super(context, R.style.Dialog);
        setContentView(R.layout.bshop_dialog_pay_success);
        TextView textView = findViewById(R.id.tv_revert_amount);
        // Kept as a field so that setShowFree can reach the image after construction.
        md_img = findViewById(R.id.share_md);
        Resources resources = context.getResources();
        // The amount gets a ¥ prefix before formatting, so an input of 12.50 passes ¥12.50 to
        // AmountFormatter, along with the dp_30 dimension converted to pixels.
        textView.setText(AmountFormatter.format("¥" + amount, 1, 0, resources.getDimensionPixelSize(R.dimen.dp_30)));
        findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onBuy();
                }
            }
        });
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onShare();
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        md_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here, so the dialog stays showing after an image tap.
                if (callback != null) {
                    callback.onImageClick();
                }
            }
        });
    }

    public void setShowFree(boolean isShow) {
        if (md_img != null) {
            // GONE removes the image from the layout instead of leaving an empty space where it
            // was.
            md_img.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public interface PaySuccessCallback {
        void onClose();

        void onImageClick();

        void onShare();

        void onBuy();
    }
}
