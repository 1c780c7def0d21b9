/*
 * Binds MonthCardInfoAct's views from a layout root by id, casting each to its field type, and
 * sends clicks on the contact text to onClickContact. unbind nulls every bound field and removes
 * the click listener so the views can be released. It works once only: a second call throws.
 */
package com.lordavo.mobile.modules.parklot.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class MonthCardInfoAct_ViewBinding implements Unbinder {
  public MonthCardInfoAct target;

  /**
   * Holds the contact view so unbind can remove its click listener.
   */
  public View view2131299789;

  @UiThread
  public MonthCardInfoAct_ViewBinding(final MonthCardInfoAct target, View source) {
    this.target = target;

    View view;
    target.mContentView = ViewFinder.findView(source, R.id.iv_logo, "field 'mContentView'");
    target.mTvParkName = ViewFinder.findViewAsType(source, R.id.tv_park_name, "field 'mTvParkName'", TextView.class);
    target.mTvCarNumber = ViewFinder.findViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    target.mTvCarState = ViewFinder.findViewAsType(source, R.id.tv_car_state, "field 'mTvCarState'", TextView.class);
    target.mTvCarStartDate = ViewFinder.findViewAsType(source, R.id.tv_car_start_date, "field 'mTvCarStartDate'", TextView.class);
    target.mTvCarEndDate = ViewFinder.findViewAsType(source, R.id.tv_car_end_date, "field 'mTvCarEndDate'", TextView.class);
    target.mViewTopLine = ViewFinder.findView(source, R.id.view_topline, "field 'mViewTopLine'");
    target.mTvInvalidTips = ViewFinder.findViewAsType(source, R.id.tv_invalid_tips, "field 'mTvInvalidTips'", TextView.class);
    // The contact view is found once, then cast for mTvContactPark and kept for the listener.
    view = ViewFinder.findView(source, R.id.tv_contact, "field 'mTvContactPark' and method 'onClickContact'");
    target.mTvContactPark = ViewFinder.castView(view, R.id.tv_contact, "field 'mTvContactPark'", TextView.class);
    view2131299789 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        // Each click on the contact text dials the park through the activity.
        target.onClickContact();
      }
    });
    target.mVsRenew = ViewFinder.findViewAsType(source, R.id.vs_renew, "field 'mVsRenew'", ViewStub.class);
  }

  @Override
  public void unbind() {
    MonthCardInfoAct target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mTvParkName = null;
    target.mTvCarNumber = null;
    target.mTvCarState = null;
    target.mTvCarStartDate = null;
    target.mTvCarEndDate = null;
    target.mViewTopLine = null;
    target.mTvInvalidTips = null;
    target.mTvContactPark = null;
    target.mVsRenew = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    view2131299789.setOnClickListener(null);
    view2131299789 = null;
  }
}
