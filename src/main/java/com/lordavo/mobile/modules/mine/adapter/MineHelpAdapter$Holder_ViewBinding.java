package com.lordavo.mobile.modules.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import binding.ViewFinder;

public class MineHelpAdapter$Holder_ViewBinding implements Unbinder {
    public MineHelpAdapter.Holder target;

    @UiThread
    public MineHelpAdapter$Holder_ViewBinding(MineHelpAdapter.Holder target, View source) {
        this.target = target;

        target.tvItemName = ViewFinder.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    }

    @Override
    public void unbind() {
        MineHelpAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemName = null;
    }
}
