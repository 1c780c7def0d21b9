/*
 * Binds the detail screen's WebView to its field and clears it again on unbind.
 */
package com.lordavo.mobile.modules.service.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.umeng.message.lib.R;

import binding.ViewFinder;

public class ServiceCommunityDetailAct_ViewBinding implements Unbinder {
  public ServiceCommunityDetailAct target;

  @UiThread
  public ServiceCommunityDetailAct_ViewBinding(ServiceCommunityDetailAct target, View source) {
    this.target = target;

    // Throws with the given description if the layout has no WebView with this id.
    target.webview = ViewFinder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ServiceCommunityDetailAct target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
