/*
 * Fills a RentHouseListAdapter.VH by looking up each id in the row view and assigning the result
 * to the matching field, with four tag views packed into one array in id order. unbind nulls those
 * fields. A second unbind throws, because the first one cleared target.
 */
package com.lordavo.mobile.modules.houserent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class RentHouseListAdapter$VH_ViewBinding implements Unbinder {
  public RentHouseListAdapter.VH target;

  @UiThread
  public RentHouseListAdapter$VH_ViewBinding(RentHouseListAdapter.VH target, View source) {
    this.target = target;

    target.ivHouse = ViewFinder.findViewAsType(source, R.id.ivHouse, "field 'ivHouse'", ImageView.class);
    target.tvHouseName = ViewFinder.findViewAsType(source, R.id.tvHouseName, "field 'tvHouseName'", TextView.class);
    target.tvHouseInfo = ViewFinder.findViewAsType(source, R.id.tvHouseInfo, "field 'tvHouseInfo'", TextView.class);
    target.tvHousePrice = ViewFinder.findViewAsType(source, R.id.tvHousePrice, "field 'tvHousePrice'", TextView.class);
    // convert puts tag i into the view with id tvHouseTags(i+1), so this array order must follow
    // the ids.
    target.tvHouseTags = ViewFinder.arrayOf(new TextView[]{ViewFinder.findViewAsType(source, R.id.tvHouseTags1, "field 'tvHouseTags'", TextView.class),
        ViewFinder.findViewAsType(source, R.id.tvHouseTags2, "field 'tvHouseTags'", TextView.class),
        ViewFinder.findViewAsType(source, R.id.tvHouseTags3, "field 'tvHouseTags'", TextView.class),
        ViewFinder.findViewAsType(source, R.id.tvHouseTags4, "field 'tvHouseTags'", TextView.class)});
  }

  @Override
  public void unbind() {
    RentHouseListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHouse = null;
    target.tvHouseName = null;
    target.tvHouseInfo = null;
    target.tvHousePrice = null;
    target.tvHouseTags = null;
  }
}
