/*
 * Looks up the seven views of an entry card row by id and stores them in the holder's fields; each
 * lookup is given the field name for its failure message. unbind nulls all seven fields and the
 * target reference, and a second unbind throws IllegalStateException.
 */
package com.lordavo.mobile.modules.keymanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

public class EntryCardListAdapter$EntryCardViewHolder_ViewBinding implements Unbinder {
    public EntryCardListAdapter.EntryCardViewHolder target;

    @UiThread
    public EntryCardListAdapter$EntryCardViewHolder_ViewBinding(EntryCardListAdapter.EntryCardViewHolder target, View source) {
        this.target = target;

        // contentContainer is a plain View, so it needs no type argument, unlike the typed lookups
        // below.
        target.contentContainer = ViewFinder.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
        target.tvFullName = ViewFinder.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
        target.tvCardNo = ViewFinder.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        target.tvCardState = ViewFinder.findRequiredViewAsType(source, R.id.tv_card_state, "field 'tvCardState'", TextView.class);
        target.tvValidDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
        target.ivTypeIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_type_icon, "field 'ivTypeIcon'", ImageView.class);
        target.ivCardState = ViewFinder.findRequiredViewAsType(source, R.id.iv_card_state, "field 'ivCardState'", ImageView.class);
    }

    @Override
    public void unbind() {
        EntryCardListAdapter.EntryCardViewHolder target = this.target;
        // Clearing target first makes the holder's fields unreachable through this binding after
        // one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentContainer = null;
        target.tvFullName = null;
        target.tvCardNo = null;
        target.tvCardState = null;
        target.tvValidDate = null;
        target.ivTypeIcon = null;
        target.ivCardState = null;
    }
}
