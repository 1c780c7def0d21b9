/*
 * Base for dialogs that, once created, have no title bar, a prepared window and a fade-in
 * animation looked up by resource name, and that can be dismissed neither by the back key nor by
 * an outside touch. As with the activity base, clicks routed through customClick reach onClick for
 * subclasses to handle.
 */
package com.bririvan.sdk.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bririvan.sdk.y.ClickListener;
import com.bririvan.sdk.y.ResourceUtils;
import com.bririvan.sdk.y.WindowUtils;

/**
 * @Description : BaseDialog
 */
public class BaseDialog extends Dialog {
    public Context mContext;

    public BaseDialog(Activity context) {
        // The default theme is found by its name at runtime through ResourceUtils rather than by a
        // compiled resource id.
        super(context, ResourceUtils.getResId(context, "dm_sdk_common_dialog_style"));
        // Only the application context is kept, so this field does not hold the activity passed
        // in.
        mContext = context.getApplicationContext();
    }

    public BaseDialog(Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context.getApplicationContext();
    }

    public BaseDialog(Activity context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //初始化window
        WindowUtils.setupWindow(getWindow());
        ResourceUtils.init(mContext);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this leaves the dialog to be closed only from code.
        setCancelable(false);
        if (getContext() != null && getWindow() != null) {
            //动画渐显
            getWindow().setWindowAnimations(ResourceUtils.getResId(getContext(), "dm_sdk_common_dialog_alpha_anim"));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowUtils.onWindowAttached(getWindow());
    }


    /**
     * 子类重写实现 点击事件的业务逻辑处理
     */
    public void onClick(View v) {
    }

    //处理控件的点击事件
    public ClickListener customClick = new ClickListener() {
        @Override
        public void onClick(View v) {
            BaseDialog.this.onClick(v);
        }
    };

    /**
     * Returns an empty string unless a subclass overrides it.
     */
    public String getTitle() {
        return "";
    }
}
