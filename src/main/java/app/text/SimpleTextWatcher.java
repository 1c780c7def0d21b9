/*
 * Supplies empty beforeTextChanged and afterTextChanged bodies, so subclasses implement only
 * onTextChanged.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 简化 TextWatcher
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
