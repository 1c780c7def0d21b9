/*
 * Fills the two TextView fields and the container View of a PwdListAdapter.PwdViewHolder from
 * source by id, and clears all three in unbind.
 */
package com.lordavo.mobile.modules.pwdmanager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class PwdListAdapter$PwdViewHolder_ViewBinding implements Unbinder {
    public PwdListAdapter.PwdViewHolder target;

    @UiThread
    public PwdListAdapter$PwdViewHolder_ViewBinding(PwdListAdapter.PwdViewHolder target, View source) {
        this.target = target;

        target.mTvCode = ViewFinder.findViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
        target.mTvStatus = ViewFinder.findViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        // The container is looked up as a plain View with no type cast, which matches the field's
        // View type.
        target.mItemContainer = ViewFinder.findView(source, R.id.item_container, "field 'mItemContainer'");
    }

    @Override
    public void unbind() {
        PwdListAdapter.PwdViewHolder target = this.target;
        // A second unbind on the same binding throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCode = null;
        target.mTvStatus = null;
        target.mItemContainer = null;
    }
}
