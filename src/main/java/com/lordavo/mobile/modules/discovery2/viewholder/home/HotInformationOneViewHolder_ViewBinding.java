/*
 * Assigns the holder's title and description text views and its content image view from the views
 * found by id in the source view, and nulls all three on unbind.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import binding.ViewFinder;

public class HotInformationOneViewHolder_ViewBinding implements Unbinder {
  public HotInformationOneViewHolder target;

  @UiThread
  public HotInformationOneViewHolder_ViewBinding(HotInformationOneViewHolder target, View source) {
    this.target = target;

    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivContent = ViewFinder.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotInformationOneViewHolder target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException rather than null the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.ivContent = null;
  }
}
