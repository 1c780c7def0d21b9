/*
 * Binds the activity's guid label by looking up its required TextView in the source view. unbind
 * clears the field and throws IllegalStateException when called a second time.
 */
package com.lordavo.mobile.modules.binddevice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ViewFinder;

public class BindingDeviceActivity_ViewBinding implements Unbinder {
  public BindingDeviceActivity target;

  @UiThread
  public BindingDeviceActivity_ViewBinding(BindingDeviceActivity target, View source) {
    this.target = target;

    target.guidTv = ViewFinder.findRequiredViewAsType(source, R.id.guid_tv, "field 'guidTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BindingDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call fails the null check above.
    this.target = null;

    target.guidTv = null;
  }
}
