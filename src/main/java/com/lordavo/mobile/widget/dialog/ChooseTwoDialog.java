/*
 * Shows a sheet at the bottom of the screen with two choices, labelled male and female from string
 * resources, plus a cancel row. A View.OnClickListener passed to the constructor takes both rows.
 * Otherwise onClick reports "1" or "2" to the OnSmartDialogListener and dismisses. The text
 * setters can relabel the rows after construction.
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

import com.lordavo.mobile.R;

import smartdialog.OnSmartDialogListener;

public class ChooseTwoDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private TextView selectFirstTv;
    private TextView selectSecontTv;
    private TextView txt_cancel;
    /**
     * Needed only when no View.OnClickListener is passed; set it before the user can click a row.
     */
    private OnSmartDialogListener listener;

    public ChooseTwoDialog(Activity context, View.OnClickListener listener) {
        super(context, R.style.DialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.common_dialog_choose_two, null);
        setContentView(contentView);
        selectFirstTv = contentView.findViewById(R.id.choose_one);
        selectSecontTv = contentView.findViewById(R.id.choose_two);
        txt_cancel = contentView.findViewById(R.id.txt_cancel);

        // These default labels are set before the listeners; setItemFirst and setItemSecond can
        // overwrite them later.
        selectFirstTv.setText(context.getString(R.string.mine_gender_male));
        selectSecontTv.setText(context.getString(R.string.mine_gender_female));
        if (listener != null) {
            selectFirstTv.setOnClickListener(listener);
            selectSecontTv.setOnClickListener(listener);
        } else {
            selectFirstTv.setOnClickListener(this);
            selectSecontTv.setOnClickListener(this);
        }
        setPopConfig(context);
        widgetListener();
    }

    /**
     * choose_one gives "1" (male by default) and choose_two gives "2"; any other view skips the
     * callback but still dismisses.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_one:
                listener.onItemClick(this, "1");
                break;
            case R.id.choose_two:
                listener.onItemClick(this, "2");
                break;
        }
        dismiss();
    }

    public ChooseTwoDialog setItemFirst(int res) {
        if (selectFirstTv != null) {
            selectFirstTv.setText(getContext().getString(res));
        }
        return this;
    }

    public ChooseTwoDialog setItemFirstColor(int color) {
        if (selectFirstTv != null) {
            selectFirstTv.setTextColor(getContext().getResources().getColor(color));
        }
        return this;
    }

    public ChooseTwoDialog setItemSecond(int res) {
        if (selectSecontTv != null) {
            selectSecontTv.setText(getContext().getString(res));
        }
        return this;
    }

    public ChooseTwoDialog setItemSecondColor(int color) {
        if (selectSecontTv != null) {
            selectSecontTv.setTextColor(getContext().getResources().getColor(color));
        }
        return this;
    }

    /**
     * Anchors the window to the bottom at full width and content height. Back cancels it, but
     * cancelling on an outside touch is not set here.
     */
    public void setPopConfig(Context context) {
        final Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomDialogAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager m = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setCancelable(true);
        dialogWindow.setAttributes(lp);
    }


    public void setSmartDialogListener(OnSmartDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early while already showing.
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        super.show();
    }

    /**
     * Runs last in the constructor, after txt_cancel is found; the cancel row dismisses and
     * reports nothing.
     */
    public void widgetListener() {
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }

}
