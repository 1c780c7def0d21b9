/*
 * Opens the reward exit dialog on a touch-down on the attached view. It inflates the dialog
 * layout, fills the message and both button labels from page.creative, and wires both buttons to
 * one ExitDialogClickListener that shares the dialog. A 500 ms debounce stops repeated presses
 * from stacking several dialogs.
 */
package com.norvabex.sspsdk.ssp.reward;

import cj.mobile.wm.appsdkdex.R;
import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.norvabex.sspsdk.dialog.CustomDialog;

public class ExitDialogTouchListener implements View.OnTouchListener {

    public final RewardPage page;

    /**
     * elapsedRealtime of the last press that opened a dialog; starting at 0 lets the first press
     * through once the device has been up for more than 500 ms.
     */
    public long lastClickTime = 0;

    public ExitDialogTouchListener(RewardPage page) {
        this.page = page;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = SystemClock.elapsedRealtime();
            // Presses within 500 ms of the last accepted one are dropped: accepted at 1000, a
            // press at 1300 is ignored and a press at 1600 opens another dialog.
            if (now - lastClickTime > 500) {
                lastClickTime = now;
                CustomDialog dialog = new CustomDialog(page.container.getContext(), R.style.qy_custom_dialog_style);
                // One listener serves both buttons and tells them apart by view id; it keeps the
                // dialog so either button can dismiss it.
                ExitDialogClickListener clickListener = new ExitDialogClickListener(page, dialog);
                ViewGroup root = (ViewGroup) LayoutInflater.from(page.container.getContext())
                        .inflate(R.layout.qy_layout_exit_dialog_no_icon, null);
                // Every child is looked up inside this background group. The message's %nrt
                // placeholder becomes page.durationMs in whole seconds, so 30500 ms turns into 30
                // followed by the seconds suffix.
                ViewGroup background = (ViewGroup) root.findViewById(R.id.qy_exit_dialog_background);
                background.setBackgroundResource(R.drawable.qy_bg_reward_exit_dialog);
                ((TextView) background.findViewById(R.id.qy_dialog_msg))
                        .setText(page.creative.exitMessage.replace("%nrt", page.durationMs / 1000L + "秒"));
                ImageView giftImage = (ImageView) background.findViewById(R.id.qy_dialog_img);
                giftImage.setImageResource(R.drawable.qy_lg_gift_box_big_2);
                giftImage.setScaleType(ImageView.ScaleType.FIT_XY);
                TextView positiveButton = (TextView) background.findViewById(R.id.qy_dialog_positive_btn);
                positiveButton.setText(page.creative.exitPositiveText);
                positiveButton.setOnClickListener(clickListener);
                TextView negativeButton = (TextView) background.findViewById(R.id.qy_dialog_negative_btn);
                negativeButton.setText(page.creative.exitNegativeText);
                negativeButton.setOnClickListener(clickListener);
                dialog.setContentView(root);
                dialog.show();
            }
        }
        // Returns true for every action, so the touch is always consumed, whether or not a dialog
        // opened.
        return true;
    }
}
