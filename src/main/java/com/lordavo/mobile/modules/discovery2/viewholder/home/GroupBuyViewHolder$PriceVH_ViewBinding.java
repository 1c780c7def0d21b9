/*
 * Binds the price, original price and group count TextViews of a PriceVH after the base binding
 * has set the image and name views. The count-down and close bindings both extend it, so its
 * unbind runs in the middle of their chain: it clears its three fields, then lets the base binding
 * clear its own.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.lordavo.mobile.R;

import butterknife.internal.Utils;

public class GroupBuyViewHolder$PriceVH_ViewBinding extends GroupBuyViewHolder_ViewBinding {
    public GroupBuyViewHolder.PriceVH target;

    @UiThread
    public GroupBuyViewHolder$PriceVH_ViewBinding(GroupBuyViewHolder.PriceVH target, View source) {
        super(target, source);
        this.target = target;

        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tvGroupCount, "field 'tvGroupCount'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupBuyViewHolder.PriceVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.tvOriginalPrice = null;
        target.tvGroupCount = null;

        super.unbind();
    }
}
