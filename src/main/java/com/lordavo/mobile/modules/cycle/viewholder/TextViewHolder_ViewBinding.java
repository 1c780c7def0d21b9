/*
 * Binds and releases TextViewHolder's ten optional views. The constructor fills each holder field
 * from the row view, and unbind sets every one back to null. The two plain View fields use
 * findViewById because they need no cast.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import butterknife.internal.Utils;

public class TextViewHolder_ViewBinding implements Unbinder {
  public TextViewHolder holder;

  @UiThread
  public TextViewHolder_ViewBinding(TextViewHolder holder, View source) {
    this.holder = holder;

    // findOptionalViewAsType leaves the field null instead of throwing when the id is absent from
    // this layout, which matches the @Nullable fields.
    holder.ivHeadPortrait = Utils.findOptionalViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    holder.tvUserName = Utils.findOptionalViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    holder.layoutTextContent = source.findViewById(R.id.layout_text_content);
    holder.tvDynamicContent = Utils.findOptionalViewAsType(source, R.id.tv_dynamic_content, "field 'tvDynamicContent'", TextView.class);
    holder.tvDynamicTextState = Utils.findOptionalViewAsType(source, R.id.tv_dynamic_text_state, "field 'tvDynamicTextState'", TextView.class);
    holder.tvDynamicJoin = Utils.findOptionalViewAsType(source, R.id.tv_dynamic_join, "field 'tvDynamicJoin'", TextView.class);
    holder.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.tvDelete = Utils.findOptionalViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    holder.ivPraiseAndComment = Utils.findOptionalViewAsType(source, R.id.iv_praise_and_comment, "field 'ivPraiseAndComment'", ImageView.class);
    holder.viewTriangle = source.findViewById(R.id.viewTriangle);
  }

  @Override
  public void unbind() {
    TextViewHolder holder = this.holder;
    // Because this.holder is cleared just below, a second unbind call reaches this check and
    // throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    this.holder = null;
    // Nulling the fields drops the holder's references into the view tree.
    holder.ivHeadPortrait = null;
    holder.tvUserName = null;
    holder.layoutTextContent = null;
    holder.tvDynamicContent = null;
    holder.tvDynamicTextState = null;
    holder.tvDynamicJoin = null;
    holder.tvDate = null;
    holder.tvDelete = null;
    holder.ivPraiseAndComment = null;
    holder.viewTriangle = null;
  }
}
