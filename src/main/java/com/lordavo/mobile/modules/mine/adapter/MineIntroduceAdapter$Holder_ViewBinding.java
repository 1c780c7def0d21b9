package com.lordavo.mobile.modules.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import binding.ViewFinder;

public class MineIntroduceAdapter$Holder_ViewBinding implements Unbinder {
    public MineIntroduceAdapter.Holder target;

    @UiThread
    public MineIntroduceAdapter$Holder_ViewBinding(MineIntroduceAdapter.Holder target, View source) {
        this.target = target;

        target.tvItemName = ViewFinder.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvItemTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvItemTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MineIntroduceAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemName = null;
        target.tvItemTime = null;
    }
}
