/*
 * Binds CommentViewHolder's five views and wires the name and avatar views to onUserNameClick, and
 * unbind undoes both. The two clickable views are kept in fields so unbind can remove their
 * listeners before dropping them.
 */
package com.lordavo.mobile.modules.cycle.viewholder.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommentViewHolder_ViewBinding implements Unbinder {
  public CommentViewHolder holder;

  public View userNameView;

  public View headPortraitView;

  @UiThread
  public CommentViewHolder_ViewBinding(final CommentViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so every
    // field set here is non-null after construction.
    holder.ivMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'ivMessageIcon'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUserName' and method 'onUserNameClick'");
    holder.tvUserName = Utils.castView(view, R.id.tv_username, "field 'tvUserName'", TextView.class);
    userNameView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed the
    // current one, so a quick double tap calls onUserNameClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onUserNameClick();
      }
    });
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onUserNameClick'");
    holder.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    headPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onUserNameClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommentViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    this.holder = null;
    holder.ivMessageIcon = null;
    holder.tvUserName = null;
    holder.tvTime = null;
    holder.tvCommentContent = null;
    holder.ivHeadPortrait = null;
    // Listeners are removed from the stored views as well, so those views no longer call back into
    // the holder.
    userNameView.setOnClickListener(null);
    userNameView = null;
    headPortraitView.setOnClickListener(null);
    headPortraitView = null;
  }
}
