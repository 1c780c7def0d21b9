/*
 * Gives all three TextWatcher callbacks empty bodies; being abstract, it is always subclassed, and
 * a subclass that overrides nothing ignores every edit.
 */
package com.lordavo.mobile.modules.houserent.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的 TextWatcher，子类只覆写需要的回调
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
