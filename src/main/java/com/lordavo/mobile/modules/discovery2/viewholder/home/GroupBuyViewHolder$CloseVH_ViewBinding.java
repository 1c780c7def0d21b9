/*
 * Binds tvBuyState for a CloseVH on top of the price and base views bound by its parent binding.
 * On unbind it clears that field before handing over to the parent; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.lordavo.mobile.R;

import butterknife.internal.Utils;

public class GroupBuyViewHolder$CloseVH_ViewBinding extends GroupBuyViewHolder$PriceVH_ViewBinding {
    public GroupBuyViewHolder.CloseVH target;

    @UiThread
    public GroupBuyViewHolder$CloseVH_ViewBinding(GroupBuyViewHolder.CloseVH target, View source) {
        super(target, source);
        this.target = target;

        target.tvBuyState = Utils.findRequiredViewAsType(source, R.id.tvBuyState, "field 'tvBuyState'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupBuyViewHolder.CloseVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBuyState = null;

        super.unbind();
    }
}
