/*
 * Binds MonthCardPayOrderDetailFragment's fields to views inside source and wires three click
 * targets: the order number view and its label both call onClickOrderNumber, and the contact view
 * calls onClickContact. The click views are kept in fields so unbind can remove their listeners.
 * unbind also nulls every bound field on the fragment before letting the base binding clear its
 * own part.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class MonthCardPayOrderDetailFragment_ViewBinding extends ParkingBaseFragment_ViewBinding {
  public MonthCardPayOrderDetailFragment target;

  public View orderNumberView;

  public View contactView;

  public View orderNumberNameView;

  @UiThread
  public MonthCardPayOrderDetailFragment_ViewBinding(final MonthCardPayOrderDetailFragment target, View source) {
    // The parent binding runs first so the base fragment's views are bound before these.
    super(target, source);

    this.target = target;

    target.mTvParkLotName = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_monthcard_parklot_name, "field 'mTvParkLotName'", TextView.class);
    target.mTvParkingState = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_monthcard_parking_state, "field 'mTvParkingState'", TextView.class);
    target.mTvCardCost = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_monthcard_cost, "field 'mTvCardCost'", TextView.class);
    target.mTvMoneyUnit = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_rmb, "field 'mTvMoneyUnit'", TextView.class);
    target.mTvCardAmount = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_monthcard_amount, "field 'mTvCardAmount'", TextView.class);
    target.mTvDiscountAmount = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_discount_amout, "field 'mTvDiscountAmount'", TextView.class);
    target.mTvCarNumber = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_plate, "field 'mTvCarNumber'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then checked by castView, so the field and the listener share one instance; the description
    // names both uses.
    view = ViewFinder.findRequiredView(source, R.id.ddp_fragment_month_pay_orderNumber, "field 'mTvOrderNum' and method 'onClickOrderNumber'");
    target.mTvOrderNum = ViewFinder.castView(view, R.id.ddp_fragment_month_pay_orderNumber, "field 'mTvOrderNum'", TextView.class);
    orderNumberView = view;
    // The anonymous listener captures target and forwards every click to the fragment's handler.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickOrderNumber();
      }
    });
    target.mTvPayTime = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_payTime, "field 'mTvPayTime'", TextView.class);
    target.mTvPayWay = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_method, "field 'mTvPayWay'", TextView.class);
    target.mTvMonthCount = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_month_count, "field 'mTvMonthCount'", TextView.class);
    target.mTvCardBegin = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_card_begin, "field 'mTvCardBegin'", TextView.class);
    target.mTvCardEnd = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_month_pay_card_end, "field 'mTvCardEnd'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ddp_fragment_month_pay_contact, "field 'mTvContact' and method 'onClickContact'");
    target.mTvContact = ViewFinder.castView(view, R.id.ddp_fragment_month_pay_contact, "field 'mTvContact'", TextView.class);
    contactView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickContact();
      }
    });
    // No cast is needed because the field's type is View itself.
    target.mContentView = ViewFinder.findRequiredView(source, R.id.ddp_fragment_month_pay_order_msg_content, "field 'mContentView'");
    // The label has no field on the fragment; it is looked up only to attach the listener, and the
    // reference is kept so unbind can remove it.
    view = ViewFinder.findRequiredView(source, R.id.ddp_fragment_month_pay_ordernumber_name, "method 'onClickOrderNumber'");
    orderNumberNameView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickOrderNumber();
      }
    });
  }

  @Override
  public void unbind() {
    MonthCardPayOrderDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvParkLotName = null;
    target.mTvParkingState = null;
    target.mTvCardCost = null;
    target.mTvMoneyUnit = null;
    target.mTvCardAmount = null;
    target.mTvDiscountAmount = null;
    target.mTvCarNumber = null;
    target.mTvOrderNum = null;
    target.mTvPayTime = null;
    target.mTvPayWay = null;
    target.mTvMonthCount = null;
    target.mTvCardBegin = null;
    target.mTvCardEnd = null;
    target.mTvContact = null;
    target.mContentView = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment through the captured target.
    orderNumberView.setOnClickListener(null);
    orderNumberView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    orderNumberNameView.setOnClickListener(null);
    orderNumberNameView = null;

    // The parent clears its bindings last, after this class's own fields and listeners.
    super.unbind();
  }
}
