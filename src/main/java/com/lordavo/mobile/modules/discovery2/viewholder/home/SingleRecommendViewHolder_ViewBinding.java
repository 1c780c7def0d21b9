package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Finds the views by id and wires the more button. Every lookup is required, so a missing id fails
 * at bind time.
 */
public class SingleRecommendViewHolder_ViewBinding implements Unbinder {
  public SingleRecommendViewHolder target;

  public View moreView;

  @UiThread
  public SingleRecommendViewHolder_ViewBinding(final SingleRecommendViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, 2131299984, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, 2131299807, "field 'mTvDesc'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, 2131297226, "field 'mIvCover'", ImageView.class);
    view = Utils.findRequiredView(source, 2131299981, "method 'onClickMore'");
    moreView = view;
    // The debouncing listener drops a second tap that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
  }

  @Override
  public void unbind() {
    SingleRecommendViewHolder target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvDesc = null;
    target.mIvCover = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
