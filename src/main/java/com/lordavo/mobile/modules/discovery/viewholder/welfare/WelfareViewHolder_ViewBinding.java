/*
 * Fills the holder's four view fields with views found by id in the item layout, and clears them
 * again on unbind.
 */
package com.lordavo.mobile.modules.discovery.viewholder.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class WelfareViewHolder_ViewBinding implements Unbinder {
  public WelfareViewHolder target;

  @UiThread
  public WelfareViewHolder_ViewBinding(WelfareViewHolder target, View source) {
    this.target = target;

    target.image = ViewFinder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvWelfareTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvWelfareTitle, "field 'tvWelfareTitle'", TextView.class);
    target.tvWelfareDesc = ViewFinder.findRequiredViewAsType(source, R.id.tvWelfareDesc, "field 'tvWelfareDesc'", TextView.class);
    // The layout id tv_date fills the field tvDate, so the id and the field name differ here.
    target.tvDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    WelfareViewHolder target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException rather than nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvWelfareTitle = null;
    target.tvWelfareDesc = null;
    target.tvDate = null;
  }
}
