package com.lordavo.mobile.modules.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.modules.message.view.CustomTextView;

import binding.ViewFinder;

public class GeneralViewHolder_ViewBinding implements Unbinder {
    public GeneralViewHolder target;

    @UiThread
    public GeneralViewHolder_ViewBinding(GeneralViewHolder target, View source) {
        this.target = target;

        target.ivIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", CustomTextView.class);
        target.tvDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tagRed = ViewFinder.findRequiredView(source, R.id.view_item_red, "field 'tagRed'");
        target.tvRedCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_red_count, "field 'tvRedCount'", TextView.class);
        target.viewShadow = ViewFinder.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
        target.viewShadow2 = ViewFinder.findRequiredView(source, R.id.view_shadow2, "field 'viewShadow2'");
        target.cl = ViewFinder.findRequiredView(source, R.id.cl, "field 'cl'");
    }

    @Override
    public void unbind() {
        GeneralViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvDesc = null;
        target.tvTime = null;
        target.tagRed = null;
        target.tvRedCount = null;
        target.viewShadow = null;
        target.viewShadow2 = null;
        target.cl = null;
    }
}
