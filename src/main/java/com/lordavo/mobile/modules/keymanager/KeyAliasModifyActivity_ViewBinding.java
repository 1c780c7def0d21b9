/*
 * Binds KeyAliasModifyActivity's key-name text view and alias edit field from a source view by id,
 * and nulls them in unbind. A second unbind finds target already cleared and throws
 * IllegalStateException.
 */
package com.lordavo.mobile.modules.keymanager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class KeyAliasModifyActivity_ViewBinding implements Unbinder {
    public KeyAliasModifyActivity target;

    @UiThread
    public KeyAliasModifyActivity_ViewBinding(KeyAliasModifyActivity target, View source) {
        this.target = target;


        target.mTvKeyName = ViewFinder.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mTvKeyName'", TextView.class);
        target.mEtAlias = ViewFinder.findRequiredViewAsType(source, R.id.et_alias, "field 'mEtAlias'", EditText.class);
    }

    @Override
    public void unbind() {
        KeyAliasModifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvKeyName = null;
        target.mEtAlias = null;
    }
}
