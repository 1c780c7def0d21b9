/*
 * Binds the trailing "more" row of the new-message list. The superclass looks up the shared views,
 * all optional and mostly absent in this row. The required R.id.more view is then found and wired
 * to the holder's onClickMore. The view is kept in moreView so that unbind can detach the
 * listener.
 */
package com.lordavo.mobile.modules.cycle.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import cn.jy.ad.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewMessageListAdapter$MoreViewHolder_ViewBinding extends NewMessageListAdapter$BaseViewHolder_ViewBinding {
  public NewMessageListAdapter.MoreViewHolder target;

  public View moreView;

  @UiThread
  public NewMessageListAdapter$MoreViewHolder_ViewBinding(final NewMessageListAdapter.MoreViewHolder holder,
      View source) {
    super(holder, source);

    target = holder;

    View view;
    view = Utils.findRequiredView(source, R.id.more, "method 'onClickMore'");
    moreView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so one
    // tap starts one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClickMore();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from keeping the holder reachable after unbind.
    moreView.setOnClickListener(null);
    moreView = null;

    super.unbind();
  }
}
