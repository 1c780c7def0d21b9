/*
 * Binds the renew holder's recycler view, date layout, bottom line, activation date text and renew
 * button from a given root. Clicks on the date text and the button go to the holder's abstract
 * handlers. unbind nulls those fields and removes both listeners, and throws if run a second time.
 */
package com.lordavo.mobile.modules.parklot.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class MonthCardRenewHolder_ViewBinding implements Unbinder {
  public MonthCardRenewHolder target;

  /**
   * Kept so unbind can remove the date text's click listener.
   */
  public View view2131299669;

  /**
   * Kept so unbind can remove the renew button's click listener.
   */
  public View view2131296589;

  @UiThread
  public MonthCardRenewHolder_ViewBinding(final MonthCardRenewHolder target, View source) {
    this.target = target;

    View view;
    target.recyclerView = ViewFinder.findViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutActiveDate = ViewFinder.findView(source, R.id.layout_activate_date, "field 'mLayoutActiveDate'");
    target.viewBottomLine = ViewFinder.findView(source, R.id.bottom_line, "field 'mViewBottomLine'");
    // The date view is found once, cast to TextView for tvActiveDate, and kept for its listener.
    view = ViewFinder.findView(source, R.id.tv_activate_date, "field 'mTvActiveDate' and method 'onClickChooseActivateDate'");
    target.tvActiveDate = ViewFinder.castView(view, R.id.tv_activate_date, "field 'mTvActiveDate'", TextView.class);
    view2131299669 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        // Runs the subclass's implementation of the abstract handler.
        target.onClickChooseActivateDate();
      }
    });
    view = ViewFinder.findView(source, R.id.btn_renew, "field 'mBtnRenew' and method 'onClickRenew'");
    target.btnRenew = ViewFinder.castView(view, R.id.btn_renew, "field 'mBtnRenew'", Button.class);
    view2131296589 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        // Runs the subclass's renew handler.
        target.onClickRenew();
      }
    });
  }

  @Override
  public void unbind() {
    MonthCardRenewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutActiveDate = null;
    target.viewBottomLine = null;
    target.tvActiveDate = null;
    target.btnRenew = null;

    view2131299669.setOnClickListener(null);
    view2131299669 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
