/*
 * Builds the reward ad's exit dialog in code: a message view, a continue button and an exit button
 * stacked vertically. Each button dismisses the dialog and then tells the listener, if one is set.
 * The dialog cannot be cancelled, so a button is the only way out. setMode switches the exit
 * button's label between two texts.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvabex.sspsdk.core.model.AdItem;

/**
 * Stand-in for the SSP SDK's exit dialog of a reward ad: a message with a "stay" and a "leave"
 * button (mode 1 words the leave button as giving up the reward).
 */
public class QYExitDialog extends Dialog {

    /**
     * Exactly one of these two is called per dialog: the one for the button that was pressed.
     */
    public interface Listener {
        void onExit();

        void onContinue();
    }

    public final TextView messageView;
    public final Button continueButton;
    public final Button exitButton;
    public int mode;
    public AdItem adInfo;
    public Listener listener;

    public QYExitDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(context);
        continueButton = new Button(context);
        continueButton.setText("继续观看");
        exitButton = new Button(context);
        exitButton.setText("关闭");
        layout.addView(messageView);
        layout.addView(continueButton);
        layout.addView(exitButton);
        setContentView(layout);
        // Without this, back or a tap outside would dismiss the dialog without a button. Neither
        // listener method would then run, and the ad would stay paused.
        setCancelable(false);
        continueButton.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so a listener that opens another
            // dialog or closes the ad does not find this one still showing.
            dismiss();
            if (listener != null) {
                listener.onContinue();
            }
        });
        // With a null listener, the exit button only dismisses.
        exitButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onExit();
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Mode 1 uses the alternative exit label. Every other value restores the default label, so
        // modes can be switched both ways.
        exitButton.setText(mode == 1 ? "放弃奖励" : "关闭");
    }

    public void setAdInfo(AdItem adInfo) {
        this.adInfo = adInfo;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The message can be set before or after show; it goes directly into the text view.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
