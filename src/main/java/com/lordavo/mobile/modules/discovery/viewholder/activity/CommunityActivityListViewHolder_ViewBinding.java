/*
 * Fills the holder's three view fields with views found by id in the item layout, and clears them
 * again on unbind.
 */
package com.lordavo.mobile.modules.discovery.viewholder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class CommunityActivityListViewHolder_ViewBinding implements Unbinder {
  public CommunityActivityListViewHolder target;

  @UiThread
  public CommunityActivityListViewHolder_ViewBinding(CommunityActivityListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds a view by id in source and stores it in the holder, and the quoted text
    // names the field being filled.
    target.ivBg = ViewFinder.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = ViewFinder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityActivityListViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvTitle = null;
    target.tvDate = null;
  }
}
