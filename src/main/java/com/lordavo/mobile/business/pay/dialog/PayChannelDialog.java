/*
 * A bottom-anchored, cancelable dialog that lets the user pick one of two payment channels and
 * reports the choice as an integer to a ChannelCallback. All views are looked up and wired in the
 * constructor, so visibility setters and the callback can be set at any time before or after
 * showing.
 */
package com.lordavo.mobile.business.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lordavo.mobile.business.bratedex.R;

public class PayChannelDialog extends Dialog implements View.OnClickListener {

    private View mWxPayView;
    private View mAliPayView;
    private ChannelCallback mChannelCallback;

    public PayChannelDialog(@NonNull Context context) {
        // The content view must be set before the findViewById calls below, or they would find no
        // views.
        super(context, R.style.AppCompatDialog);

        setContentView(R.layout.dialog_pay_channel);
        mWxPayView = findViewById(R.id.fl_wx_pay);
        mWxPayView.setOnClickListener(this);
        mAliPayView = findViewById(R.id.fl_alipay);
        mAliPayView.setOnClickListener(this);
        findViewById(R.id.iv_close_dialog).setOnClickListener(this);

        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogAnim);
        // The window spans the full width, wraps its height and sits at the bottom centre with no
        // offset.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs first for every click, so the close icon just closes the dialog, and the
        // callback receives an already-dismissed dialog.
        dismiss();
        int id = v.getId();
        // fl_wx_pay reports channel 1 and fl_alipay reports channel 2; with no callback set, a
        // click only dismisses.
        if (id == R.id.fl_wx_pay) {
            if (mChannelCallback != null) {
                mChannelCallback.onChannelSelected(this, 1);
            }
        } else if (id == R.id.fl_alipay) {
            if (mChannelCallback != null) {
                mChannelCallback.onChannelSelected(this, 2);
            }
        }
    }

    public void setChannelCallback(ChannelCallback cb) {
        mChannelCallback = cb;
    }

    public void setShowAliPay(boolean show) {
        // GONE removes the option and its space from the layout rather than only hiding it.
        mAliPayView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowWXPay(boolean show) {
        mWxPayView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public interface ChannelCallback {
        /**
         * @param dialog 当前dialog
         * @param channel 1 微信 2 支付宝
         */
        void onChannelSelected(Dialog dialog, int channel);
    }
}
