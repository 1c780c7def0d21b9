/*
 * Connects BusinessViewHolder to its layout. It fills the title, row containers and divider
 * fields, builds itemViews from the four entry containers in slot order, and sends clicks on the
 * more area to onClickMore through a debouncing listener. The more view is kept so unbind can
 * detach its listener. Unbind nulls every assigned field and may run only once; a second call
 * throws IllegalStateException.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class BusinessViewHolder_ViewBinding implements Unbinder {
  public BusinessViewHolder target;

  public View moreView;

  @UiThread
  public BusinessViewHolder_ViewBinding(BusinessViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.container1 = Utils.findRequiredView(source, R.id.container1, "field 'container1'");
    target.container2 = Utils.findRequiredView(source, R.id.container2, "field 'container2'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'bottomDivider'");
    // Kept in a field because unbind must remove this listener after the holder reference is gone.
    View more = Utils.findRequiredView(source, R.id.v_on_click_more, "method 'onClickMore'");
    this.moreView = more;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // calling onClickMore.
    more.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
    // findRequiredView throws when an id is missing, so all four containers are present, in slot
    // order 1 to 4.
    target.itemViews = Utils.arrayFilteringNull(new View[]{
        Utils.findRequiredView(source, R.id.item_container_1, "field 'itemViews'"),
        Utils.findRequiredView(source, R.id.item_container_2, "field 'itemViews'"),
        Utils.findRequiredView(source, R.id.item_container_3, "field 'itemViews'"),
        Utils.findRequiredView(source, R.id.item_container_4, "field 'itemViews'")});
  }

  @Override
  public void unbind() {
    BusinessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.container1 = null;
    target.container2 = null;
    target.bottomDivider = null;
    target.itemViews = null;

    // Uses the saved view because the holder's fields have already been cleared.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
