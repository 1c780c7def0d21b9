/*
 * Shows a dialog where the user enters an invitation code, prefilled with the given code, and
 * passes the text to a callback only after checking it. The hint line shows the same code. The OK
 * button hides the soft keyboard, rejects empty text or text shorter than 4 characters with a
 * toast, and otherwise calls the callback without dismissing the dialog itself.
 */
package com.lordavo.mobile.shop.selforder.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.utils.ViewUtils;
import com.lordavo.mobile.widget.dialog.BaseDialog;

import toast.ToastUtils;

public class BindUserDialog extends BaseDialog {

    private EditText editText;

    public BindUserDialog(@NonNull Context context, String userCode, BindCodeCallback callback) {
        super(context, R.style.Dialog);
        setContentView(R.layout.bshop_dialog_bind);
        View ok = findViewById(R.id.bshop_bind_ok);
        ViewUtils.applyStrongPressAlpha(ok);
        editText = findViewById(R.id.bshop_bind_et);
        TextView hint = findViewById(R.id.bshop_bind_hint);
        // A null code is shown as an empty string, not as the text "null".
        hint.setText(String.format("官方赚钱邀请码：%s \n邀请码绑定后无法修改", userCode != null ? userCode : ""));
        // Must run after editText is assigned above, since setCode writes straight into that
        // field.
        setCode(userCode);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(context, "邀请码不能为空");
                } else {
                    // Only non-empty text reaches here. Length counts UTF-16 chars, so "abc" (3)
                    // is rejected and "abcd" (4) is passed on.
                    if (text.length() < 4 ) {
                        ToastUtils.show(context, "邀请码长度不能小于4位");
                        return;
                    }
                    // With no callback, a valid code is simply dropped.
                    if (callback != null) {
                        callback.onCodeEntered(text);
                    }
                }
            }
        });
    }

    /**
     * Fills the field and moves the cursor to the end of the code. A null code clears the field
     * and leaves the cursor wherever setText puts it.
     */
    public void setCode(String code) {
        editText.setText(code != null ? code : "");
        if (code != null) {
            editText.setSelection(code.length());
        }
    }

    public interface BindCodeCallback {
        void onCodeEntered(String code);
    }
}
