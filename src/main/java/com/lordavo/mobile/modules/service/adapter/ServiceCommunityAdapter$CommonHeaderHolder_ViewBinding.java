/*
 * Finds the open-action TextView in a header row's view and stores it in the holder's tvOpen
 * field, then nulls that field on unbind. The binder keeps its holder until unbind, which can
 * succeed only once.
 */
package com.lordavo.mobile.modules.service.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class ServiceCommunityAdapter$CommonHeaderHolder_ViewBinding implements Unbinder {
  public ServiceCommunityAdapter.CommonHeaderHolder target;

  @UiThread
  public ServiceCommunityAdapter$CommonHeaderHolder_ViewBinding(ServiceCommunityAdapter.CommonHeaderHolder target, View source) {
    this.target = target;

    target.tvOpen = ViewFinder.findRequiredViewAsType(source, R.id.service_community_adapter_tv_open, "field 'tvOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceCommunityAdapter.CommonHeaderHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpen = null;
  }
}
