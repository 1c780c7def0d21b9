/*
 * Connects the activity to its layout. The constructor finds each view in source, stores it in the
 * activity's public fields, and gives five clickable views a debouncing listener that forwards to
 * onViewClick. It keeps its own references to those views so that unbind can detach their
 * listeners after clearing the activity's fields. unbind may run once; a second call finds target
 * null and throws.
 */
package com.lordavo.mobile.modules.callsetting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallTransferSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null state is how a repeated unbind is detected.
   */
  public CallTransferSettingActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the four view fields below serve
   * the same purpose.
   */
  public View saveView;

  public View unbindView;

  public View sendCodeView;

  public View questionTipsView;

  public View nationCodeView;

  /**
   * findRequiredView raises an error built from the description string when the id is absent from
   * source, and castView does the same when the view has the wrong type.
   */
  @UiThread
  public CallTransferSettingActivity_ViewBinding(final CallTransferSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'switchCompat'", SwitchCompat.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    target.ivClear2 = Utils.findRequiredViewAsType(source, R.id.iv_clear_2, "field 'ivClear2'", ImageView.class);
    target.flTelephone = Utils.findRequiredView(source, R.id.fl_telephone, "field 'flTelephone'");
    target.mGroupMobileView = Utils.findRequiredView(source, R.id.group_mobile_view, "field 'mGroupMobileView'");
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.et_mobile_phone, "field 'etMobilePhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // One lookup serves both the field and the click binding, so the stored field and the click
    // target are the same view.
    view = Utils.findRequiredView(source, R.id.tv_nation_code, "field 'tvNationCode' and method 'onViewClick'");
    target.tvNationCode = Utils.castView(view, R.id.tv_nation_code, "field 'tvNationCode'", TextView.class);
    nationCodeView = view;
    // Rapid repeat taps are collapsed by the debouncing listener before reaching onViewClick,
    // which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvNoAuthTips = Utils.findRequiredViewAsType(source, R.id.tv_no_auth_tips, "field 'tvNoAuthTips'", TextView.class);
    target.ivClear = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btnUnbind' and method 'onViewClick'");
    target.btnUnbind = Utils.castView(view, R.id.btn_unbind, "field 'btnUnbind'", Button.class);
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This view is bound for clicks only and gets no field.
    view = Utils.findRequiredView(source, R.id.question_tips, "method 'onViewClick'");
    questionTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallTransferSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws before touching anything.
    this.target = null;

    target.tvRoomName = null;
    target.switchCompat = null;
    target.etTelephone = null;
    target.ivClear2 = null;
    target.flTelephone = null;
    target.mGroupMobileView = null;
    target.etMobilePhone = null;
    target.etVerifyCode = null;
    target.tvNationCode = null;
    target.tvSendCode = null;
    target.tvNoAuthTips = null;
    target.ivClear = null;
    target.btnSave = null;
    target.btnUnbind = null;

    // The listeners are removed so that the views no longer call into the activity.
    nationCodeView.setOnClickListener(null);
    nationCodeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
    questionTipsView.setOnClickListener(null);
    questionTipsView = null;
  }
}
