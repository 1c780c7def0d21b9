/*
 * Swallows taps and long presses: clicks do nothing, and long clicks report handled, which ends
 * further handling.
 */
package com.lordavo.mobile.utils;

import android.view.View;

public class DismissClickListener implements View.OnLongClickListener, View.OnClickListener {

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
