/*
 * Wires NewMessageViewHolder's four view fields from the row view and clears them again on unbind.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class NewMessageViewHolder_ViewBinding implements Unbinder {
  public NewMessageViewHolder target;

  @UiThread
  public NewMessageViewHolder_ViewBinding(NewMessageViewHolder target, View source) {
    this.target = target;

    // The avatar and text views are looked up as optional, so layouts without them leave those
    // fields null, while both banners are required.
    target.ivHeadPortrait = ViewFinder.findOptionalViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvDynamicContent = ViewFinder.findOptionalViewAsType(source, R.id.tv_dynamic_content, "field 'tvDynamicContent'", TextView.class);
    target.flMessage = ViewFinder.findRequiredView(source, R.id.fl_message, "field 'flMessage'");
    target.flFailed = ViewFinder.findRequiredView(source, R.id.fl_failed, "field 'flFailed'");
  }

  @Override
  public void unbind() {
    NewMessageViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind fails with this
    // exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvDynamicContent = null;
    target.flMessage = null;
    target.flFailed = null;
  }
}
