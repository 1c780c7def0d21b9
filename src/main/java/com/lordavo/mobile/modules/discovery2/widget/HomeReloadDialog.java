/*
 * Non-cancellable dialog for failed data loads, with a single reload button whose click handler
 * the caller supplies. It inflates its own layout and sets a transparent window background.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.dialog.BaseDialog;

/**
 * @desc 数据加载失败弹窗
 */
public class HomeReloadDialog extends BaseDialog {
    public Button mBtnReload;

    public HomeReloadDialog(@NonNull Context context) {
        this(context, R.style.HomeReloadDialog);
    }

    public HomeReloadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_home_reload);
        mBtnReload = findViewById(R.id.btn_reload);
        // Neither the back key nor a tap outside closes it, so the dialog stays up until code
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Nothing here dismisses the dialog on click; the listener has to do that if needed.
     */
    public void setReloadClickListener(View.OnClickListener listener) {
        mBtnReload.setOnClickListener(listener);
    }
}
