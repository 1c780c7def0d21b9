/*
 * Binds EntryCardDetailActivity's five text views from the given source view by id and clears them
 * again in unbind. Each lookup goes through ViewFinder.findRequiredViewAsType with the view's id,
 * a description naming the field and the expected TextView type. unbind may be called only once.
 */
package com.lordavo.mobile.modules.keymanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class EntryCardDetailActivity_ViewBinding implements Unbinder {
    public EntryCardDetailActivity target;

    @UiThread
    public EntryCardDetailActivity_ViewBinding(EntryCardDetailActivity target, View source) {
        this.target = target;

        target.tvCardNo = ViewFinder.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        target.tvCardType = ViewFinder.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.tvCardValidity = ViewFinder.findRequiredViewAsType(source, R.id.tv_card_validity, "field 'tvCardValidity'", TextView.class);
        target.tvCardRemark = ViewFinder.findRequiredViewAsType(source, R.id.tv_card_remark, "field 'tvCardRemark'", TextView.class);
        target.tvCardState = ViewFinder.findRequiredViewAsType(source, R.id.tv_card_state, "field 'tvCardState'", TextView.class);
    }

    @Override
    public void unbind() {
        EntryCardDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a second unbind finds it null and
        // throws IllegalStateException.
        this.target = null;

        target.tvCardNo = null;
        target.tvCardType = null;
        target.tvCardValidity = null;
        target.tvCardRemark = null;
        target.tvCardState = null;
    }
}
