/*
 * Finds ten child views of a message history row and stores them in the holder's fields: the type
 * icon and label, the status text, the content text, three photo slots, the time text, the photo
 * container and a plain view. The constructor must run on the UI thread with the row's inflated
 * view. unbind nulls every field and drops the holder, and a second call throws
 * IllegalStateException.
 */
package com.lordavo.mobile.modules.service.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import binding.ViewFinder;

public class ServiceMsgHistoryAdapter$Holder_ViewBinding implements Unbinder {
  public ServiceMsgHistoryAdapter.Holder target;

  @UiThread
  public ServiceMsgHistoryAdapter$Holder_ViewBinding(ServiceMsgHistoryAdapter.Holder target,
      View source) {
    this.target = target;

    // Image slots and the type icon are requested as ImageView and the photo container as
    // ConstraintLayout, matching the holder's field types.
    target.ivType = ViewFinder.findRequiredViewAsType(source, R.id.service_msg_history_adapter_iv_type, "field 'ivType'", ImageView.class);
    target.tvType = ViewFinder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvIslook = ViewFinder.findRequiredViewAsType(source, R.id.service_msg_history_adapter_tv_islook, "field 'tvIslook'", TextView.class);
    target.tvContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivOne = ViewFinder.findRequiredViewAsType(source, R.id.service_msg_history_adapter_iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = ViewFinder.findRequiredViewAsType(source, R.id.service_msg_history_adapter_iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = ViewFinder.findRequiredViewAsType(source, R.id.service_msg_history_adapter_iv_three, "field 'ivThree'", ImageView.class);
    target.tvTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.clImage = ViewFinder.findRequiredViewAsType(source, R.id.service_msg_history_adapter_cl_image, "field 'clImage'", ConstraintLayout.class);
    // This lookup uses findRequiredView with no class argument, so the field gets a plain View.
    target.view = ViewFinder.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    ServiceMsgHistoryAdapter.Holder target = this.target;
    // target doubles as the bound flag: it becomes null only once unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvType = null;
    target.tvIslook = null;
    target.tvContent = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.tvTime = null;
    target.clImage = null;
    target.view = null;
  }
}
