/*
 * Binds SingleBusinessViewHolder's views through ButterKnife. The constructor finds the name,
 * title, description, cover and divider views by id and stores them in the holder, and routes
 * clicks on the 'more' view to onClickMore through a debouncing listener. unbind nulls those
 * fields and detaches the listener.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jy.ad.sdk.R;

public class SingleBusinessViewHolder_ViewBinding implements Unbinder {
  public SingleBusinessViewHolder target;

  public View moreView;

  @UiThread
  public SingleBusinessViewHolder_ViewBinding(final SingleBusinessViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'bottomDivider'");
    // This required lookup throws an exception naming onClickMore if the layout has no such view.
    moreView = Utils.findRequiredView(source, R.id.v_on_click_more, "method 'onClickMore'");
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
  }

  @Override
  public void unbind() {
    SingleBusinessViewHolder target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivCover = null;
    target.bottomDivider = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
