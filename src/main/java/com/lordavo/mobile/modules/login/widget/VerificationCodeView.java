/*
 * Wraps one numeric EditText capped at CODE_LENGTH characters, and calls the listener with the
 * text whenever a change leaves exactly that many.
 */
package com.lordavo.mobile.modules.login.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import login.route.SimpleTextWatcher;

/**
 * 短信验证码输入框：输满位数后回调一次
 */
public class VerificationCodeView extends LinearLayout {

    public static final int CODE_LENGTH = 6;

    public EditText editText;
    public OnCodeCompleteListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps input at six characters or fewer, so the exact-length check
        // below cannot be skipped by overshooting.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change that leaves six characters fires the listener, including replacing
                // one digit of a full code; with no listener set, nothing happens.
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCodeFinishListener(OnCodeCompleteListener listener) {
        this.listener = listener;
    }

    public void clearCode() {
        // Clearing leaves length 0, so the listener is not called.
        editText.setText("");
    }

    public interface OnCodeCompleteListener {
        void onComplete(String content);
    }
}
