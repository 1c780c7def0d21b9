/*
 * Binds tvBuyState and tvBeginTime for a WarmUpVH directly on top of the base binding and skips
 * the price views, matching WarmUpVH extending GroupBuyViewHolder rather than PriceVH. unbind
 * clears both fields, then calls the base unbind.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.lordavo.mobile.R;

import butterknife.internal.Utils;

public class GroupBuyViewHolder$WarmUpVH_ViewBinding extends GroupBuyViewHolder_ViewBinding {
    public GroupBuyViewHolder.WarmUpVH target;

    @UiThread
    public GroupBuyViewHolder$WarmUpVH_ViewBinding(GroupBuyViewHolder.WarmUpVH target, View source) {
        super(target, source);
        this.target = target;

        target.tvBuyState = Utils.findRequiredViewAsType(source, R.id.tvBuyState, "field 'tvBuyState'", TextView.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupBuyViewHolder.WarmUpVH target = this.target;
        // Calling unbind twice throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBuyState = null;
        target.tvBeginTime = null;

        super.unbind();
    }
}
