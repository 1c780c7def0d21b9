package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the fields and the more view's click to onClickMore. itemViews must resolve to exactly
 * these four views in this order, because reporting walks them by index.
 */
public class BusinessViewHolder_ViewBinding implements Unbinder {
  public BusinessViewHolder target;

  public View moreView;

  @UiThread
  public BusinessViewHolder_ViewBinding(BusinessViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, 2131299984, "field 'mTvName'", TextView.class);
    target.container1 = Utils.findRequiredView(source, 2131298113, "field 'container1'");
    target.container2 = Utils.findRequiredView(source, 2131298114, "field 'container2'");
    target.bottomDivider = Utils.findRequiredView(source, 2131300317, "field 'bottomDivider'");
    View more = Utils.findRequiredView(source, 2131299981, "method 'onClickMore'");
    this.moreView = more;
    more.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
    target.itemViews = Utils.arrayFilteringNull(new View[]{
        Utils.findRequiredView(source, 2131297152, "field 'itemViews'"),
        Utils.findRequiredView(source, 2131297153, "field 'itemViews'"),
        Utils.findRequiredView(source, 2131297154, "field 'itemViews'"),
        Utils.findRequiredView(source, 2131297155, "field 'itemViews'")});
  }

  @Override
  public void unbind() {
    BusinessViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.container1 = null;
    target.container2 = null;
    target.bottomDivider = null;
    target.itemViews = null;

    // The click listener is detached so the released view no longer calls into the holder.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
