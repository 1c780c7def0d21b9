/*
 * Wires MinePermissionManageAct to its layout. It finds the five status TextViews by id, stores
 * them into the activity's fields, and makes each one call onViewClicked when tapped. Each view is
 * also kept in a field of this binder so unbind can later remove its click listener. The
 * constructor has to run before the activity reads those fields. unbind clears the activity's
 * fields and the listeners, and can succeed only once.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class MinePermissionManageAct_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  public MinePermissionManageAct target;

  /**
   * Each of these numbered view fields holds one bound view, only so that unbind can detach its
   * listener.
   */
  public View view2131298218;

  public View view2131298216;

  public View view2131298215;

  public View view2131298217;

  public View view2131298219;

  @UiThread
  public MinePermissionManageAct_ViewBinding(final MinePermissionManageAct target, View source) {
    this.target = target;

    View view;
    // Each status view is both a field and a click target, so it is looked up once, then cast to
    // TextView for the field and given the listener.
    view = ViewFinder.findRequiredView(source, R.id.status_location, "field 'mStatusLocation' and method 'onViewClicked'");
    target.mStatusLocation = ViewFinder.castView(view, R.id.status_location, "field 'mStatusLocation'", TextView.class);
    view2131298218 = view;
    // All five rows forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.status_bluetooth, "field 'mStatusBluetooth' and method 'onViewClicked'");
    target.mStatusBluetooth = ViewFinder.castView(view, R.id.status_bluetooth, "field 'mStatusBluetooth'", TextView.class);
    view2131298216 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.status_album, "field 'mStatusAlbum' and method 'onViewClicked'");
    target.mStatusAlbum = ViewFinder.castView(view, R.id.status_album, "field 'mStatusAlbum'", TextView.class);
    view2131298215 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.status_camera, "field 'mStatusCamera' and method 'onViewClicked'");
    target.mStatusCamera = ViewFinder.castView(view, R.id.status_camera, "field 'mStatusCamera'", TextView.class);
    view2131298217 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.status_mic, "field 'mStatusMic' and method 'onViewClicked'");
    target.mStatusMic = ViewFinder.castView(view, R.id.status_mic, "field 'mStatusMic'", TextView.class);
    view2131298219 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MinePermissionManageAct target = this.target;
    // Throws on a second unbind, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusLocation = null;
    target.mStatusBluetooth = null;
    target.mStatusAlbum = null;
    target.mStatusCamera = null;
    target.mStatusMic = null;

    // Removing each listener drops the anonymous ClickAction that points back at the activity, so
    // the views stop calling into it.
    view2131298218.setOnClickListener(null);
    view2131298218 = null;
    view2131298216.setOnClickListener(null);
    view2131298216 = null;
    view2131298215.setOnClickListener(null);
    view2131298215 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131298219.setOnClickListener(null);
    view2131298219 = null;
  }
}
