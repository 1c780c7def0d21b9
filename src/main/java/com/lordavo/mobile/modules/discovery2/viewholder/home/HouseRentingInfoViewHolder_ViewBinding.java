/*
 * Binds a HouseRentingInfoViewHolder's image, name, info and price views plus four tag text views
 * from the inflated source view, and clears them again on unbind. Each lookup is required. A
 * layout that lacks one of these ids, or holds a view of another type under it, fails when the
 * binding is built rather than later on first use.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class HouseRentingInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public HouseRentingInfoViewHolder target;

  @UiThread
  public HouseRentingInfoViewHolder_ViewBinding(HouseRentingInfoViewHolder target, View source) {
    this.target = target;

    target.ivHouse = ViewFinder.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    target.tvHouseName = ViewFinder.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvHouseInfo = ViewFinder.findRequiredViewAsType(source, R.id.tv_house_info, "field 'tvHouseInfo'", TextView.class);
    target.tvHousePrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_house_price, "field 'tvHousePrice'", TextView.class);
    // The four tag views are gathered in id order, so tvHouseTags[0] is tv_house_tag_0 and
    // tvHouseTags[3] is tv_house_tag_3.
    target.tvHouseTags = ViewFinder.arrayOf(
        ViewFinder.findRequiredViewAsType(source, R.id.tv_house_tag_0, "field 'tvHouseTags'", TextView.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.tv_house_tag_1, "field 'tvHouseTags'", TextView.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.tv_house_tag_2, "field 'tvHouseTags'", TextView.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.tv_house_tag_3, "field 'tvHouseTags'", TextView.class));
  }

  @Override
  public void unbind() {
    HouseRentingInfoViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHouse = null;
    target.tvHouseName = null;
    target.tvHouseInfo = null;
    target.tvHousePrice = null;
    target.tvHouseTags = null;
  }
}
