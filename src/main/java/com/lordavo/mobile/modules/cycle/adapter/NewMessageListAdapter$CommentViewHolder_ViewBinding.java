/*
 * Adds the comment text view to the shared new-message bindings. The superclass first binds the
 * optional shared views. tv_comment_content is then a required lookup, so a layout without that
 * view fails while the holder is being built.
 */
package com.lordavo.mobile.modules.cycle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import cn.jy.ad.sdk.R;

import butterknife.internal.Utils;

public class NewMessageListAdapter$CommentViewHolder_ViewBinding extends NewMessageListAdapter$BaseViewHolder_ViewBinding {
  public NewMessageListAdapter.CommentViewHolder target;

  @UiThread
  public NewMessageListAdapter$CommentViewHolder_ViewBinding(NewMessageListAdapter.CommentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMessageListAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentContent = null;

    // The subclass field is cleared first, then the superclass clears the shared fields and its
    // own target.
    super.unbind();
  }
}
