/*
 * Shows a bottom-anchored, full-width dialog with four share choices and a cancel button. Each
 * share choice passes the dialog and a fixed type code to the ShareItemListener set through
 * setListener. The codes run from 1 to 4 in button order. Share clicks do not dismiss, so the
 * listener decides when to close, while cancel only dismisses. Window placement, animation and
 * cancelability are set once from the constructor through setPopConfig.
 */
package com.lordavo.mobile.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordavo.mobile.base.R;

public class WebShareDialog extends Dialog implements View.OnClickListener {

    private View contentView;

    public TextView tvShareWx;
    public TextView tvShareWxf;
    public TextView tvShareQq;
    public TextView tvShareLj;
    public TextView tvCancel;
    public ShareItemListener mListener;

    public WebShareDialog(Activity context) {
        super(context, R.style.DialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so the root's XML layout width and height are
        // not used. The window attributes in setPopConfig size it instead.
        contentView = inflater.inflate(R.layout.web_dialog_share_content, null);
        setContentView(contentView);

        tvShareWx = findViewById(R.id.tv_share_wx);
        tvShareWxf = findViewById(R.id.tv_share_wxf);
        tvShareQq = findViewById(R.id.tv_share_qq);
        tvShareLj = findViewById(R.id.tv_share_lj);
        tvCancel = findViewById(R.id.tv_cancel);
        tvShareWx.setOnClickListener(this);
        tvShareWxf.setOnClickListener(this);
        tvShareQq.setOnClickListener(this);
        tvShareLj.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        setPopConfig(context);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, share clicks do nothing, and none of them dismiss the dialog.
        if (v.getId() == R.id.tv_share_wx) {
            if (mListener != null)
                mListener.onShareSelected(this,1);
        }
        else if (v.getId() == R.id.tv_share_wxf) {
            if (mListener != null)
                mListener.onShareSelected(this,2);
        }
        else if (v.getId() == R.id.tv_share_qq) {
            if (mListener != null)
                mListener.onShareSelected(this,3);
        }
        else if (v.getId() == R.id.tv_share_lj) {
            if (mListener != null)
                mListener.onShareSelected(this,4);
        }
        else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * 设置选中方法
     */
    public void setListener(ShareItemListener listener) {
        this.mListener = listener;
    }

    public void setPopConfig(Context context){
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with lp.x and lp.y at 0 pins the dialog to the bottom edge with no
        // offset.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager m = (WindowManager) context.getApplicationContext().getSystemService(
                context.getApplicationContext().WINDOW_SERVICE);
        lp.x=0;
        lp.y=0;
        // MATCH_PARENT makes the dialog span the window width, and WRAP_CONTENT lets the content
        // decide the height.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // This makes a repeated show call a no-op while the dialog is already visible.
        if (isShowing()) return;
        super.show();
    }

    public interface ShareItemListener {
        void onShareSelected(Dialog dialog, int shareType);
    }
}
