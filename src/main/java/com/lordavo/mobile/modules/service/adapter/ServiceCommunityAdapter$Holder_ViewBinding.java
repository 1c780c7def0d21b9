/*
 * Finds six child views of a community item row and stores them in the matching fields of the row
 * holder: the title, content, time, community and urgent-tag text views, plus the content
 * container. The constructor does every lookup at once on the UI thread, from the row's inflated
 * view. unbind nulls the same fields and drops the holder, and calling it a second time throws
 * IllegalStateException.
 */
package com.lordavo.mobile.modules.service.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import binding.ViewFinder;

public class ServiceCommunityAdapter$Holder_ViewBinding implements Unbinder {
  public ServiceCommunityAdapter.Holder target;

  @UiThread
  public ServiceCommunityAdapter$Holder_ViewBinding(ServiceCommunityAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup passes a label naming the holder field it fills, along with the id and the
    // expected view class.
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommunity = ViewFinder.findRequiredViewAsType(source, R.id.service_community_adapter_tv_community, "field 'tvCommunity'", TextView.class);
    target.contentContainer = ViewFinder.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ConstraintLayout.class);
    target.tvIsurgent = ViewFinder.findRequiredViewAsType(source, R.id.service_community_adapter_tv_isurgent, "field 'tvIsurgent'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceCommunityAdapter.Holder target = this.target;
    // The holder is copied to a local before this.target is cleared, so its fields can still be
    // nulled after the binder has let go of it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvCommunity = null;
    target.contentContainer = null;
    target.tvIsurgent = null;
  }
}
