package com.lordavo.mobile.modules.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import binding.ViewFinder;

public class MineBshManagerAdapter$Holder_ViewBinding implements Unbinder {
    public MineBshManagerAdapter.Holder target;

    @UiThread
    public MineBshManagerAdapter$Holder_ViewBinding(MineBshManagerAdapter.Holder target, View source) {
        this.target = target;

        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.contentContainer = ViewFinder.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MineBshManagerAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvTime = null;
        target.contentContainer = null;
    }
}
