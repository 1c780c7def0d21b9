/*
 * Shows a dialog with two payment channel rows and a cancel row, and reports the chosen row to one
 * OnChannelSelectedListener as a number. Each click dismisses the dialog first. The
 * label_pay_channel_wx row reports 1 and label_pay_channel_ali reports 2, while cancel only
 * dismisses.
 */
package com.lordavo.mobile.modules.parklot.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lordavo.mobile.R;

public class PayChannelDialog  extends Dialog implements View.OnClickListener{

    private View mWxPayView, mAliPayView;
    private OnChannelSelectedListener mChannelCallback;

    public PayChannelDialog(@NonNull Context context) {
        super(context, R.style.NoBackgroundDialog);

        setContentView(R.layout.dialog_select_pay_channel);

        mWxPayView = findViewById(R.id.label_pay_channel_wx);
        mWxPayView.setOnClickListener(this);
        mAliPayView = findViewById(R.id.label_pay_channel_ali);
        mAliPayView.setOnClickListener(this);
        findViewById(R.id.lv_select_pay_channel_cancel).setOnClickListener(this);
        // Bottom gravity with zero offsets and MATCH_PARENT width pin the dialog to the bottom
        // edge across the full width, and the height follows the content.
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // Because dismiss runs first, the listener receives a dialog that is already dismissed.
        dismiss();
        switch (v.getId()) {
            case R.id.label_pay_channel_wx:
                if (mChannelCallback != null) {
                    mChannelCallback.onChannelSelected(PayChannelDialog.this, 1);
                }
                break;
            case R.id.label_pay_channel_ali:
                if (mChannelCallback != null) {
                    mChannelCallback.onChannelSelected(PayChannelDialog.this, 2);
                }
                break;
            case R.id.lv_select_pay_channel_cancel:
                break;

        }
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(Dialog dialog, int type);
    }

    public void setChannelCallback(OnChannelSelectedListener listener) {
        mChannelCallback = listener;
    }

    public void setShowAliPay(boolean show) {
        // GONE rather than INVISIBLE, so a hidden row takes no space in the dialog; setShowWXPay
        // below does the same for the other row.
        mAliPayView.setVisibility(show?View.VISIBLE:View.GONE);
    }

    public void setShowWXPay(boolean show) {
        mWxPayView.setVisibility(show?View.VISIBLE:View.GONE);
    }
}
