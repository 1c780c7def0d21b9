/*
 * Looks up each row view by id and assigns it to the matching public field of a DynamicViewHolder;
 * unbind sets the same fields back to null. findRequiredView and findRequiredViewAsType fail when
 * a view is missing or has the wrong type, and the string passed names the field in that failure.
 * The stub itself is bound, but the views inside it are found by the holder after inflation, so
 * they are not touched here.
 */
package com.lordavo.mobile.modules.cycle.viewholder.detail;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class DynamicViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared later.
   */
  public DynamicViewHolder target;

  @UiThread
  public DynamicViewHolder_ViewBinding(DynamicViewHolder target, View source) {
    this.target = target;

    target.ivHeadPortrait = ViewFinder.findRequiredViewAsType(source, R.id.iv_dynamic_headPortrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvUserName = ViewFinder.findRequiredViewAsType(source, R.id.tv_dynamic_userName, "field 'tvUserName'", TextView.class);
    target.layoutTextContent = ViewFinder.findRequiredView(source, R.id.layout_text_content, "field 'layoutTextContent'");
    target.tvDynamicContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_dynamic_content, "field 'tvDynamicContent'", TextView.class);
    target.tvDynamicTextState = ViewFinder.findRequiredViewAsType(source, R.id.tv_dynamic_textState, "field 'tvDynamicTextState'", TextView.class);
    target.tvDynamicJoin = ViewFinder.findRequiredViewAsType(source, R.id.tv_dynamic_join, "field 'tvDynamicJoin'", TextView.class);
    target.tvDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_dynamic_date, "field 'tvDate'", TextView.class);
    target.tvDelete = ViewFinder.findRequiredViewAsType(source, R.id.tv_dynamic_delete, "field 'tvDelete'", TextView.class);
    target.ivPraiseAndComment = ViewFinder.findRequiredViewAsType(source, R.id.iv_dynamic_praise, "field 'ivPraiseAndComment'", ImageView.class);
    target.viewTriangle = ViewFinder.findRequiredView(source, R.id.view_triangle, "field 'viewTriangle'");
    target.vsImageLayout = ViewFinder.findRequiredViewAsType(source, R.id.vs_image_layout, "field 'vsImageLayout'", ViewStub.class);
  }

  @Override
  public void unbind() {
    DynamicViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call hits the check above.
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvUserName = null;
    target.layoutTextContent = null;
    target.tvDynamicContent = null;
    target.tvDynamicTextState = null;
    target.tvDynamicJoin = null;
    target.tvDate = null;
    target.tvDelete = null;
    target.ivPraiseAndComment = null;
    target.viewTriangle = null;
    target.vsImageLayout = null;
  }
}
