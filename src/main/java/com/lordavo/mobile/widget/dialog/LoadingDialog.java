/*
 * Shows a loading dialog that the user cannot cancel, with a custom indeterminate progress
 * drawable and optional text. It dismisses itself when the lifecycle it observes reports
 * ON_DESTROY.
 */
package com.lordavo.mobile.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lordavo.mobile.widget.R;

import loading.ProgressDrawable;

/**
 * 带Lifecycle的对话框，在Activity or Fragment生命结束后会自动关闭
 */
public class LoadingDialog extends BaseDialog {
    private TextView tvLoading;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.Dialog2);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The layout comes from the overridable getLoadingLayoutId, so a replacement layout must
        // still contain tv_loading and progress_bar.
        setContentView(getLoadingLayoutId());
        tvLoading = findViewById(R.id.tv_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        ProgressDrawable progressDrawable = new ProgressDrawable(getContext());
        progressBar.setIndeterminateDrawable(progressDrawable);
    }

    public int getLoadingLayoutId() {
        return R.layout.common_dialog_loading;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
        }
    }

    public void setLoadingText(CharSequence text) {
        tvLoading.setText(text);
        // Null or empty text hides the label instead of leaving an empty gap.
        tvLoading.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
