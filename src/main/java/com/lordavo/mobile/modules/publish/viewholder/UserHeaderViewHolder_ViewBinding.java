/*
 * Finds the three header views as required, so a layout missing any of them throws during binding,
 * and clears all three on unbind.
 */
package com.lordavo.mobile.modules.publish.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class UserHeaderViewHolder_ViewBinding implements Unbinder {
    public UserHeaderViewHolder target;

    @UiThread
    public UserHeaderViewHolder_ViewBinding(UserHeaderViewHolder target, View source) {
        // target is kept so unbind can clear the same holder's fields.
        this.target = target;

        // Lookup order does not matter; each view is resolved by id from source independently.
        target.tvDepName = Utils.findRequiredViewAsType(source, R.id.tv_dep_name, "field 'tvDepName'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
        target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserHeaderViewHolder target = this.target;
        // Guards against a second unbind, since the first one nulls target before clearing fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDepName = null;
        target.tvUserName = null;
        target.ivHeadPortrait = null;
    }
}
