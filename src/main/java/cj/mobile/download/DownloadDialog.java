/*
 * Shows a download confirmation dialog and passes the user's choice to the DownloadListener given
 * at construction. Outside touches do not close it, and both buttons call the listener without a
 * null check, so the listener must be non-null before the dialog is shown.
 */
package cj.mobile.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ads.core.AdConfig2;
import cj.mobile.R;

import download.DownloadListener;

/**
 * describe: 下载弹窗
 */

public class DownloadDialog extends Dialog {
    public TextView cancelView;
    public TextView sureView;
    public LinearLayout container;
    public DownloadListener listener;

    public DownloadDialog(@NonNull Context context, DownloadListener listener) {
        super(context, R.style.CJStyle_Dialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_download_dialog);
        setCanceledOnTouchOutside(false);
        container = (LinearLayout) findViewById(R.id.ll);
        // Sets the content to 80% of the screen width held in AdConfig2, so 1080 px gives (int)
        // 864.0 = 864.
        container.getLayoutParams().width = (int) (AdConfig2.screenWidth * 0.8);
        cancelView = (TextView) findViewById(R.id.tv_cencle);
        sureView = (TextView) findViewById(R.id.tv_sure);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so it runs while the dialog is still on
                // screen.
                listener.onCancel();
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
                dismiss();
            }
        });
    }
}
