/*
 * Binds MyHouseFullViewHolder's page counter and ViewPager from the source view and clears both on
 * unbind. The v_more click is not wired here, because the holder's constructor sets that listener
 * itself.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class MyHouseFullViewHolder_ViewBinding implements Unbinder {
  public MyHouseFullViewHolder target;

  @UiThread
  public MyHouseFullViewHolder_ViewBinding(MyHouseFullViewHolder target, View source) {
    this.target = target;

    target.tvPageIndex = ViewFinder.findRequiredViewAsType(source, R.id.tv_house_page_index, "field 'tvPageIndex'", TextView.class);
    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.house_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyHouseFullViewHolder target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageIndex = null;
    target.mViewPager = null;
  }
}
