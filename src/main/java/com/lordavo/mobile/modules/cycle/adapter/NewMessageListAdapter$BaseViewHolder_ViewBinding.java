/*
 * Connects the views shared by every new-message row to a NewMessageListAdapter.BaseViewHolder,
 * and clears them again on unbind. All five lookups are optional, so a layout that lacks a view
 * leaves that field null instead of failing. Subclasses call this constructor first and then bind
 * their own views.
 */
package com.lordavo.mobile.modules.cycle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import butterknife.internal.Utils;

public class NewMessageListAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  public NewMessageListAdapter.BaseViewHolder target;

  @UiThread
  public NewMessageListAdapter$BaseViewHolder_ViewBinding(NewMessageListAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.ivHeader = Utils.findOptionalViewAsType(source, cn.jy.ad.sdk.R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvUserName = Utils.findOptionalViewAsType(source, cn.jy.ad.sdk.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvByCommentContent = Utils.findOptionalViewAsType(source, cn.jy.ad.sdk.R.id.tv_by_comment_content, "field 'tvByCommentContent'", TextView.class);
    target.ivByContentImage = Utils.findOptionalViewAsType(source, cn.jy.ad.sdk.R.id.iv_by_content_image, "field 'ivByContentImage'", ImageView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMessageListAdapter.BaseViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind call stops here
    // with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvUserName = null;
    target.tvByCommentContent = null;
    target.ivByContentImage = null;
    target.tvTime = null;
  }
}
