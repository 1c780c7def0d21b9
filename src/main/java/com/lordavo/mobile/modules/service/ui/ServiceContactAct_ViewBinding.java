/*
 * Binds a ServiceContactAct to its layout: the constructor finds two text views and three
 * ConstraintLayout containers inside source and stores them in the activity's fields. Each
 * container also gets a click listener that passes the clicked view to target.onViewClicked.
 * unbind undoes this and may run only once, because a second call finds target null and throws.
 */
package com.lordavo.mobile.modules.service.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class ServiceContactAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  public ServiceContactAct target;

  /**
   * Kept apart from target.clMsg so that unbind can still detach the listener after it has nulled
   * the activity's fields.
   */
  public View viewClMsg;

  public View viewClHistory;

  public View viewClPhone;

  @UiThread
  public ServiceContactAct_ViewBinding(final ServiceContactAct target, View source) {
    this.target = target;

    View view;
    target.tvRoomName = ViewFinder.findViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    // Each container is found once as a plain View, cast for the field and reused for the
    // listener, so the field and the click source are the same object.
    view = ViewFinder.findView(source, R.id.cl_msg, "field 'clMsg' and method 'onViewClicked'");
    target.clMsg = ViewFinder.castView(view, R.id.cl_msg, "field 'clMsg'", ConstraintLayout.class);
    viewClMsg = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.cl_history, "field 'clHistory' and method 'onViewClicked'");
    target.clHistory = ViewFinder.castView(view, R.id.cl_history, "field 'clHistory'", ConstraintLayout.class);
    viewClHistory = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.cl_phone, "field 'clPhone' and method 'onViewClicked'");
    target.clPhone = ViewFinder.castView(view, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    viewClPhone = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCall = ViewFinder.findViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceContactAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind throws at the check above instead of
    // running again.
    this.target = null;

    target.tvRoomName = null;
    target.clMsg = null;
    target.clHistory = null;
    target.clPhone = null;
    target.tvCall = null;

    viewClMsg.setOnClickListener(null);
    viewClMsg = null;
    viewClHistory.setOnClickListener(null);
    viewClHistory = null;
    viewClPhone.setOnClickListener(null);
    viewClPhone = null;
  }
}
