/*
 * Asks the user whether to keep watching a rewarded ad for the remaining seconds or to skip it,
 * and passes the answer to the RewardSkipListener.
 */
package cj.mobile.reward;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cj.mobile.R;

import reward.RewardSkipListener;

/**
 * describe:奖励跳过弹窗
 */

public class RewardSkipDialog extends Dialog {
    public TextView descView;
    public int seconds;
    public RewardSkipListener listener;

    public RewardSkipDialog(@NonNull Context context, RewardSkipListener listener, int seconds) {
        super(context, R.style.CJStyle_Dialog);
        this.listener = listener;
        this.seconds = seconds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_reward_skip_dialog);
        // Neither the back key nor an outside touch closes the dialog, so each exit goes through a
        // button and its listener call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        descView = (TextView) findViewById(R.id.tv_desc);
        // With seconds set to 5 this reads 再看5秒，就能获得奖励啦~; the count is fixed when the dialog is
        // constructed.
        descView.setText("再看" + seconds + "秒，就能获得奖励啦~");
        findViewById(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContinue();
                dismiss();
            }
        });
        findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSkip();
                dismiss();
            }
        });

    }
}
