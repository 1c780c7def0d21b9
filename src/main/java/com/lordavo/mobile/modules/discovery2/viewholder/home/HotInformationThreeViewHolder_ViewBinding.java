/*
 * Binds the holder's title and description text views and its three content image views to the
 * views with matching ids in the source view, and sets all five back to null on unbind so the
 * holder no longer references them.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import binding.ViewFinder;

public class HotInformationThreeViewHolder_ViewBinding implements Unbinder {
  public HotInformationThreeViewHolder target;

  @UiThread
  public HotInformationThreeViewHolder_ViewBinding(HotInformationThreeViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivContent1 = ViewFinder.findRequiredViewAsType(source, R.id.iv_content1, "field 'ivContent1'", ImageView.class);
    target.ivContent2 = ViewFinder.findRequiredViewAsType(source, R.id.iv_content2, "field 'ivContent2'", ImageView.class);
    target.ivContent3 = ViewFinder.findRequiredViewAsType(source, R.id.iv_content3, "field 'ivContent3'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotInformationThreeViewHolder target = this.target;
    // target is nulled before the fields are cleared, so calling unbind twice throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.ivContent1 = null;
    target.ivContent2 = null;
    target.ivContent3 = null;
  }
}
