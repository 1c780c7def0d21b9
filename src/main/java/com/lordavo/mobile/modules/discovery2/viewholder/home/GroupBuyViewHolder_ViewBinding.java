/*
 * Root of the binding chain: it looks up ivGoods and tvGoodsName in the source view, stores them
 * on the holder, and unbind sets them back to null. Subclass bindings call this constructor first
 * and this unbind last, and a repeated unbind throws IllegalStateException.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import butterknife.internal.Utils;

public class GroupBuyViewHolder_ViewBinding implements Unbinder {
    public GroupBuyViewHolder target;

    @UiThread
    public GroupBuyViewHolder_ViewBinding(GroupBuyViewHolder target, View source) {
        this.target = target;

        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupBuyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoods = null;
        target.tvGoodsName = null;
    }
}
