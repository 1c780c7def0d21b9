/*
 * Binds the day, hour and minute TextViews of a CountDownVH after its parent binding has bound the
 * price and base views; findRequiredViewAsType throws if an id is missing from the layout. unbind
 * nulls these three fields, then calls the parent so that every level is cleared.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.lordavo.mobile.R;

import butterknife.internal.Utils;

public class GroupBuyViewHolder$CountDownVH_ViewBinding extends GroupBuyViewHolder$PriceVH_ViewBinding {
    public GroupBuyViewHolder.CountDownVH target;

    @UiThread
    public GroupBuyViewHolder$CountDownVH_ViewBinding(GroupBuyViewHolder.CountDownVH target, View source) {
        super(target, source);
        this.target = target;

        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupBuyViewHolder.CountDownVH target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMinute = null;
        target.tvHour = null;
        target.tvDay = null;

        super.unbind();
    }
}
