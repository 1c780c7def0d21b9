/*
 * Connects MineNotificationSetAct to its layout by finding the settings ViewGroup and the Switch
 * in the source view and assigning them to the activity's fields. unbind nulls both fields and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ViewFinder;

public class MineNotificationSetAct_ViewBinding implements Unbinder {
  public MineNotificationSetAct target;

  @UiThread
  public MineNotificationSetAct_ViewBinding(MineNotificationSetAct target, View source) {
    this.target = target;

    target.mClConfigs = ViewFinder.findViewAsType(source, R.id.cl_configs, "field 'mClConfigs'", ViewGroup.class);
    target.mSwitch = ViewFinder.findViewAsType(source, R.id.sh_switch, "field 'mSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    MineNotificationSetAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClConfigs = null;
    target.mSwitch = null;
  }
}
