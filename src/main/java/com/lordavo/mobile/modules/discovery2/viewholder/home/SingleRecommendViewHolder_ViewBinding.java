/*
 * Wires SingleRecommendViewHolder to its layout: the constructor finds the name, description and
 * cover views, failing if any is missing, and routes the more view's clicks to onClickMore; unbind
 * reverses this once.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class SingleRecommendViewHolder_ViewBinding implements Unbinder {
  public SingleRecommendViewHolder target;

  public View moreView;

  @UiThread
  public SingleRecommendViewHolder_ViewBinding(final SingleRecommendViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_on_click_more, "method 'onClickMore'");
    moreView = view;
    // The debouncing wrapper filters rapid repeat clicks before onClickMore runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
  }

  @Override
  public void unbind() {
    SingleRecommendViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvDesc = null;
    target.mIvCover = null;

    // Removing the listener drops its reference to the holder.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
