/*
 * Wires MinePersonalInfoAct to its layout. Ten display-only views are found by id and typed
 * straight into the activity's fields. Three rows get click listeners that call onViewClicked.
 * Those rows have no activity field, so this binder keeps them only to detach their listeners in
 * unbind. unbind nulls the activity's fields, clears the three listeners, and throws if it is
 * called a second time.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.CircleImageView;

import binding.ClickAction;
import binding.ViewFinder;

public class MinePersonalInfoAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that is how a repeated unbind is detected.
   */
  public MinePersonalInfoAct target;

  public View view2131296568;

  public View view2131296685;

  public View view2131296682;

  @UiThread
  public MinePersonalInfoAct_ViewBinding(final MinePersonalInfoAct target, View source) {
    this.target = target;

    View view;
    // Each display view is looked up and cast in one call. None of them gets a listener here.
    target.civIcon = ViewFinder.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.nickNameTv = ViewFinder.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickNameTv'", TextView.class);
    target.sexTv = ViewFinder.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.birthdayTv = ViewFinder.findRequiredViewAsType(source, R.id.birthdy_tv, "field 'birthdayTv'", TextView.class);
    target.constellationTv = ViewFinder.findRequiredViewAsType(source, R.id.constellation_tv, "field 'constellationTv'", TextView.class);
    target.phoneTv = ViewFinder.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.bbhTv = ViewFinder.findRequiredViewAsType(source, R.id.bbh_tv, "field 'bbhTv'", TextView.class);
    target.qqBandTv = ViewFinder.findRequiredViewAsType(source, R.id.qq_band_tv, "field 'qqBandTv'", TextView.class);
    target.wxBandTv = ViewFinder.findRequiredViewAsType(source, R.id.wx_band_tv, "field 'wxBandTv'", TextView.class);
    target.bbhVerionTv = ViewFinder.findRequiredViewAsType(source, R.id.bbh_verion_tv, "field 'bbhVerionTv'", TextView.class);
    // The export, address and device rows are click targets only. Each is kept in a numbered field
    // of this binder rather than in the activity.
    view = ViewFinder.findRequiredView(source, R.id.info_export_view, "method 'onViewClicked'");
    view2131296568 = view;
    // All three rows call the same onViewClicked, which picks the route by view id.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.address_view, "method 'onViewClicked'");
    view2131296685 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.device_tv, "method 'onViewClicked'");
    view2131296682 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MinePersonalInfoAct target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civIcon = null;
    target.nickNameTv = null;
    target.sexTv = null;
    target.birthdayTv = null;
    target.constellationTv = null;
    target.phoneTv = null;
    target.bbhTv = null;
    target.qqBandTv = null;
    target.wxBandTv = null;
    target.bbhVerionTv = null;

    // Detaching each listener drops its ClickAction's link back to the activity.
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
  }
}
