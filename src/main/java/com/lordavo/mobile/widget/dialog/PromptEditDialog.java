/*
 * Makes a prompt dialog variant whose content view is an EditText from its own layout.
 * Right-button clicks leave the dialog open, and a soft keyboard is raised shortly after the
 * dialog shows. The caller's right-button listener is responsible for dismissing, for example
 * after reading getEditText().
 */
package com.lordavo.mobile.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lordavo.mobile.widget.R;

import dialog.ConfirmDialog;
import dialog.ButtonClickListener;

public class PromptEditDialog extends PromptDialog2 {

    /**
     * This initializer runs after the superclass constructor has inflated this class's layout, so
     * mTvContent is already set. That layout's tv_content must be an EditText, or this cast
     * throws.
     */
    private EditText mEditText = (EditText) mTvContent;

    public PromptEditDialog(@NonNull Context context) {
        super(context);
    }

    public PromptEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_prompt_edit;
    }

    @Override
    public ConfirmDialog setRightButton(int id, ButtonClickListener listener) {
        return setRightButtonRes(id, listener);
    }

    /**
     * The parent's center-button setters call this method and setRightButtonText, so center
     * buttons in this dialog also stay open on click.
     */
    @Override
    public PromptDialog2 setRightButtonRes(int id, ButtonClickListener listener) {
        // 不关闭弹窗
        mTvRight.setText(id);
        mTvRight.setOnClickListener(generateNoDismissOnClickListener(listener));
        return this;
    }

    @Override
    public ConfirmDialog setRightButton(String st, ButtonClickListener listener) {
        return setRightButtonText(st, listener);
    }

    /**
     * Unlike the parent, this applies an empty or null label too, which clears the button text.
     */
    @Override
    public PromptDialog2 setRightButtonText(String st, ButtonClickListener listener) {
        // 不关闭弹窗
        mTvRight.setText(st);
        mTvRight.setOnClickListener(generateNoDismissOnClickListener(listener));
        return this;
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * 设置 EditText 文本, 并将光标放在文末
     */
    public void setEditTextContent(CharSequence cs) {
        EditText editText = getEditText();
        if (editText != null) {
            editText.setText(cs);
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void show() {
        super.show();
        if (mEditText != null && mEditText.getVisibility() == View.VISIBLE) {
            // The 100 ms delay lets the newly shown window attach and take focus before the
            // keyboard is requested. This is only done when the edit field is visible.
            mEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            }, 100);
        }
    }

    private void showKeyboard() {
        if (mEditText != null) {
            // requestFocus fails on a non-focusable view, so focusability is set first. Flags of 0
            // make a plain request, not a forced one.
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) mEditText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEditText, 0);
        }
    }
}
