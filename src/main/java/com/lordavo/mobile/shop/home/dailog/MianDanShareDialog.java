/*
 * Builds the whole dialog in its constructor: the layout, the title and two click handlers.
 * Nothing is shown until the caller calls show().
 */
package com.lordavo.mobile.shop.home.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lordavo.mobile.shop.ui.R;

import app.share.WxShareHelper;

/**
 * The free-order activity: its title, and sharing its cover to WeChat.
 */
public class MianDanShareDialog extends Dialog {

    public MianDanShareDialog(Activity activity, String shopTitle) {
        super(activity, R.style.Dialog);
        setContentView(R.layout.bshop_dialog_miandan_share);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(shopTitle);
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            // The share starts asynchronously and the dialog closes at once, without waiting for
            // it; the close icon only dismisses.
            WxShareHelper.shareCoverAsync(activity, shopTitle);
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
