/*
 * Fills a HouseCollectListAdapter.VH by looking up each id in the row view and assigning the
 * result to the holder's matching field, then clears those fields on unbind. The constructor sets
 * six single views and a four-element tag array. The string passed with each lookup names the
 * target field.
 */
package com.lordavo.mobile.modules.houserent.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class HouseCollectListAdapter$VH_ViewBinding implements Unbinder {
  public HouseCollectListAdapter.VH target;

  @UiThread
  public HouseCollectListAdapter$VH_ViewBinding(HouseCollectListAdapter.VH target, View source) {
    this.target = target;

    target.ivHouse = ViewFinder.findViewAsType(source, R.id.ivHouse, "field 'ivHouse'", ImageView.class);
    target.tvHouseName = ViewFinder.findViewAsType(source, R.id.tvHouseName, "field 'tvHouseName'", TextView.class);
    target.tvHouseInfo = ViewFinder.findViewAsType(source, R.id.tvHouseInfo, "field 'tvHouseInfo'", TextView.class);
    target.tvHousePrice = ViewFinder.findViewAsType(source, R.id.tvHousePrice, "field 'tvHousePrice'", TextView.class);
    target.mEditCheck = ViewFinder.findViewAsType(source, R.id.mEditCheck, "field 'mEditCheck'", CheckedTextView.class);
    target.ivDropDown = ViewFinder.findViewAsType(source, R.id.ivDropDown, "field 'ivDropDown'", ImageView.class);
    // The array order follows the ids 1 to 4, and convert depends on that order when it puts tag i
    // into tvHouseTags[i].
    target.tvHouseTags = ViewFinder.arrayOf(new TextView[]{ViewFinder.findViewAsType(source, R.id.tvHouseTags1, "field 'tvHouseTags'", TextView.class),
        ViewFinder.findViewAsType(source, R.id.tvHouseTags2, "field 'tvHouseTags'", TextView.class),
        ViewFinder.findViewAsType(source, R.id.tvHouseTags3, "field 'tvHouseTags'", TextView.class),
        ViewFinder.findViewAsType(source, R.id.tvHouseTags4, "field 'tvHouseTags'", TextView.class)});
  }

  @Override
  public void unbind() {
    HouseCollectListAdapter.VH target = this.target;
    // Only one unbind is allowed per binding. The first call nulls target, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHouse = null;
    target.tvHouseName = null;
    target.tvHouseInfo = null;
    target.tvHousePrice = null;
    target.mEditCheck = null;
    target.ivDropDown = null;
    target.tvHouseTags = null;
  }
}
