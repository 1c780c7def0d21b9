/*
 * Connects ParkLotMainAct's view fields and click handlers to the views under a root view, and
 * later disconnects them. The constructor looks up each view by id, assigns it to the activity's
 * fields and forwards clicks through debouncing listeners to the matching handler methods. Views
 * that get listeners are also kept in this object's fields so unbind can remove them. The arrays
 * are built in a fixed id order, which gives the activity's index-based logic its meaning. unbind
 * works once; a second call throws.
 */
package com.lordavo.mobile.modules.parklot.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ParkLotMainAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public ParkLotMainAct target;

  /**
   * Each click-bound view is held here only so unbind can clear its listener.
   */
  public View viewNewEnergy;

  public View viewSearch;

  public View viewHistory1;

  public View viewHistory2;

  public View viewHistory3;

  public View viewOrderForm;

  public View viewMonthCard;

  @UiThread
  public ParkLotMainAct_ViewBinding(final ParkLotMainAct target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field description when the id is missing from the
    // layout.
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_new_energyplate, "field 'mNewEnergyView' and method 'onClickNewEnergy'");
    target.mNewEnergyView = view;
    viewNewEnergy = view;
    // Clicks pass the tapped view on, because onClickNewEnergy hides whichever view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNewEnergy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_search, "field 'mBtnSearch' and method 'onClickSearch'");
    // The search view is cast to Button here, so a different widget type under that id fails at
    // bind time.
    target.mBtnSearch = Utils.castView(view, R.id.button_search, "field 'mBtnSearch'", Button.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch();
      }
    });
    target.mIvIconHistory = Utils.findRequiredViewAsType(source, R.id.iv_icon_history, "field 'mIvIconHistory'", ImageView.class);
    // History views get click listeners here; they are assigned to mTvHistorys further down.
    view = Utils.findRequiredView(source, R.id.tv_history1, "method 'onClickHistory'");
    viewHistory1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHistory(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history2, "method 'onClickHistory'");
    viewHistory2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHistory(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history3, "method 'onClickHistory'");
    viewHistory3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHistory(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_order_form, "method 'onClickOrderForm'");
    viewOrderForm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrderForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_month_card, "method 'onClickMonthCard'");
    viewMonthCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMonthCard();
      }
    });
    // Order is province then char1 to char7, giving eight fields; index 6 is char6, which the
    // activity's search check reads.
    target.mEtCarNumbers = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.province_name, "field 'mEtCarNumbers'", EditText.class), Utils.findRequiredViewAsType(source, R.id.char1, "field 'mEtCarNumbers'", EditText.class), Utils.findRequiredViewAsType(source, R.id.char2, "field 'mEtCarNumbers'", EditText.class), Utils.findRequiredViewAsType(source, R.id.char3, "field 'mEtCarNumbers'", EditText.class), Utils.findRequiredViewAsType(source, R.id.char4, "field 'mEtCarNumbers'", EditText.class), Utils.findRequiredViewAsType(source, R.id.char5, "field 'mEtCarNumbers'", EditText.class), Utils.findRequiredViewAsType(source, R.id.char6, "field 'mEtCarNumbers'", EditText.class), Utils.findRequiredViewAsType(source, R.id.char7, "field 'mEtCarNumbers'", EditText.class));
    target.mTvHistorys = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_history1, "field 'mTvHistorys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_history2, "field 'mTvHistorys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_history3, "field 'mTvHistorys'", TextView.class));
    // Order form first, then month card.
    target.mViews = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.view_order_form, "field 'mViews'"), Utils.findRequiredView(source, R.id.view_month_card, "field 'mViews'"));
  }

  @Override
  public void unbind() {
    ParkLotMainAct target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity no longer holds these views after unbinding.
    target.mTvCarNumber = null;
    target.mNewEnergyView = null;
    target.mBtnSearch = null;
    target.mIvIconHistory = null;
    target.mEtCarNumbers = null;
    target.mTvHistorys = null;
    target.mViews = null;

    // Listeners are removed so the views stop referencing the old target.
    viewNewEnergy.setOnClickListener(null);
    viewNewEnergy = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewHistory1.setOnClickListener(null);
    viewHistory1 = null;
    viewHistory2.setOnClickListener(null);
    viewHistory2 = null;
    viewHistory3.setOnClickListener(null);
    viewHistory3 = null;
    viewOrderForm.setOnClickListener(null);
    viewOrderForm = null;
    viewMonthCard.setOnClickListener(null);
    viewMonthCard = null;
  }
}
