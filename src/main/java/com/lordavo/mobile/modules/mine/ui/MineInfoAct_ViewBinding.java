/*
 * Connects MineInfoAct to its inflated layout. The constructor looks up ten text and image views
 * into the activity's fields and gives six views click listeners, each of which passes the clicked
 * view to the activity's onViewClicked. The view fields here keep those six clickable views so
 * that unbind can detach their listeners later. unbind reverses the binding and may run only once,
 * since a second call throws IllegalStateException.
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

public class MineInfoAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public MineInfoAct target;

  public View viewCivIcon;

  public View viewNickname;

  public View viewSex;

  public View viewBirthday;

  public View viewQq;

  @UiThread
  public MineInfoAct_ViewBinding(final MineInfoAct target, View source) {
    this.target = target;

    View view;
    target.tvNickname = ViewFinder.findViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The icon is both an activity field and a click target, so the one lookup result is cast for
    // the field and also kept in viewCivIcon for unbinding.
    view = ViewFinder.findView(source, R.id.civ_icon, "field 'civIcon' and method 'onViewClicked'");
    target.civIcon = ViewFinder.castView(view, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    viewCivIcon = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        // Every handler calls the same method with the clicked view itself, so onViewClicked must
        // tell the rows apart by view id.
        target.onViewClicked(v);
      }
    });

    target.tvNicknameRight = ViewFinder.findViewAsType(source, R.id.tv_nickname_right, "field 'tvNicknameRight'", TextView.class);
    target.tvSexRight = ViewFinder.findViewAsType(source, R.id.tv_sex_right, "field 'tvSexRight'", TextView.class);
    target.tvBirthdayRight = ViewFinder.findViewAsType(source, R.id.tv_birthday_right, "field 'tvBirthdayRight'", TextView.class);
    target.tvConstellationRight = ViewFinder.findViewAsType(source, R.id.tv_constellation_right, "field 'tvConstellationRight'", TextView.class);
    target.tvQqBandRight = ViewFinder.findViewAsType(source, R.id.tv_qq_band_right, "field 'tvQqBandRight'", TextView.class);
    target.tvWxBandRight = ViewFinder.findViewAsType(source, R.id.tv_wx_band_right, "field 'tvWxBandRight'", TextView.class);
    target.tvPhoneRight = ViewFinder.findViewAsType(source, R.id.tv_phone_right, "field 'tvPhoneRight'", TextView.class);
    target.tvBbhRight = ViewFinder.findViewAsType(source, R.id.tv_bbh_right, "field 'tvBbhRight'", TextView.class);
    // The nickname, sex, birthday, QQ and WeChat rows are only click targets and no activity field
    // receives them, so this binding holds the only references to them.
    view = ViewFinder.findView(source, R.id.cl_nickname, "method 'onViewClicked'");
    viewNickname = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_sex, "method 'onViewClicked'");
    viewSex = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_birthday, "method 'onViewClicked'");
    viewBirthday = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_qq_band, "method 'onViewClicked'");
    viewQq = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_wx_band, "method 'onViewClicked'");
    viewWx = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the activity's view fields are nulled.
    MineInfoAct target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      // Nulling the activity's view fields lets the view tree be released even if the activity
      // outlives it.
      target.tvNickname = null;
      target.civIcon = null;
      target.tvNicknameRight = null;
      target.tvSexRight = null;
      target.tvBirthdayRight = null;
      target.tvConstellationRight = null;
      target.tvQqBandRight = null;
      target.tvWxBandRight = null;
      target.tvPhoneRight = null;
      target.tvBbhRight = null;
      // Each listener is removed before its reference is dropped, because the anonymous listeners
      // hold the activity through target.
      viewCivIcon.setOnClickListener(null);
      viewCivIcon = null;
      viewNickname.setOnClickListener(null);
      viewNickname = null;
      viewSex.setOnClickListener(null);
      viewSex = null;
      viewBirthday.setOnClickListener(null);
      viewBirthday = null;
      viewQq.setOnClickListener(null);
      viewQq = null;
      viewWx.setOnClickListener(null);
      viewWx = null;
    }
  }

  /**
   * Assigned in the constructor like the other view fields; declaring it after unbind has no
   * effect.
   */
  public View viewWx;
}
