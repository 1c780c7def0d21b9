/*
 * Shows a sheet at the bottom of the screen with four selectable rows and a cancel row. If the
 * constructor gets a View.OnClickListener, that listener takes clicks on all four rows, and the
 * dialog neither reports nor dismisses on them. Otherwise the dialog's own onClick reports codes
 * "1" to "4" through the OnSmartDialogListener given to setSmartDialogListener, then dismisses.
 * The cancel row only dismisses. Setters return the dialog so they can be chained before show.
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

public class ChooseLanguageDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private TextView selectFirstTv;
    private TextView selectSecontTv;
    private TextView selectThreeTv;
    private TextView selectFourTv;
    private TextView txt_cancel;
    /**
     * Used only when no View.OnClickListener was passed, and in that case it must be set before a
     * row is clicked, because onClick calls it without a null check.
     */
    private OnSmartDialogListener listener;

    public ChooseLanguageDialog(Activity context, View.OnClickListener listener) {
        super(context, R.style.DialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.common_dialog_choose_language, null);
        setContentView(contentView);
        selectFirstTv = contentView.findViewById(R.id.choose_one);
        selectSecontTv = contentView.findViewById(R.id.choose_two);
        selectThreeTv = contentView.findViewById(R.id.choose_three);
        selectFourTv = contentView.findViewById(R.id.choose_four);
        txt_cancel = contentView.findViewById(R.id.txt_cancel);
        if (listener != null) {
            selectFirstTv.setOnClickListener(listener);
            selectSecontTv.setOnClickListener(listener);
            selectThreeTv.setOnClickListener(listener);
            selectFourTv.setOnClickListener(listener);
        } else {
            selectFirstTv.setOnClickListener(this);
            selectSecontTv.setOnClickListener(this);
            selectThreeTv.setOnClickListener(this);
            selectFourTv.setOnClickListener(this);
        }
        setPopConfig(context);
        widgetListener();
    }

    /**
     * Maps rows to codes, first row "1" through fourth row "4", and passes this dialog as the
     * first argument. A click from any other view skips the callback but still dismisses.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_one:
                listener.onItemClick(this, "1");
                break;
            case R.id.choose_two:
                listener.onItemClick(this, "2");
                break;
            case R.id.choose_three:
                listener.onItemClick(this, "3");
                break;
            case R.id.choose_four:
                listener.onItemClick(this, "4");
                break;
        }
        dismiss();
    }

    /**
     * res is a string resource id resolved through the dialog's context; the null check skips the
     * change when the layout has no such view.
     */
    public ChooseLanguageDialog setItemFirst(int res) {
        if (selectFirstTv != null) {
            selectFirstTv.setText(getContext().getString(res));
        }
        return this;
    }

    /**
     * color is a color resource id, not a color value; Resources.getColor turns it into one.
     */
    public ChooseLanguageDialog setItemFirstColor(int color) {
        if (selectFirstTv != null) {
            selectFirstTv.setTextColor(getContext().getResources().getColor(color));
        }
        return this;
    }

    public ChooseLanguageDialog setItemFourColor(int color) {
        if (selectFourTv != null) {
            selectFourTv.setTextColor(getContext().getResources().getColor(color));
        }
        return this;
    }

    public ChooseLanguageDialog setItemSecond(int res) {
        if (selectSecontTv != null) {
            selectSecontTv.setText(getContext().getString(res));
        }
        return this;
    }

    public ChooseLanguageDialog setItemSecondColor(int color) {
        if (selectSecontTv != null) {
            selectSecontTv.setTextColor(getContext().getResources().getColor(color));
        }
        return this;
    }

    public ChooseLanguageDialog setItemThreeColor(int color) {
        if (selectThreeTv != null) {
            selectThreeTv.setTextColor(getContext().getResources().getColor(color));
        }
        return this;
    }

    /**
     * Bottom edge, full width and content height. Only back-press cancelling is enabled;
     * setCanceledOnTouchOutside is not called here.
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
     * A call while the dialog is already visible is ignored.
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        super.show();
    }

    public void widgetListener() {
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }


}
