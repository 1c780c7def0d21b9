/*
 * Binds RecommendViewHolder's views through ButterKnife. The constructor looks up the name,
 * description and list views by id and stores them in the holder's fields, and wires the 'more'
 * view to onClickMore through a debouncing listener. unbind clears those references and removes
 * the listener.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class RecommendViewHolder_ViewBinding implements Unbinder {
  public RecommendViewHolder target;

  public View moreView;

  @UiThread
  public RecommendViewHolder_ViewBinding(final RecommendViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRecyclerView'", RecyclerView.class);
    // This required lookup throws an exception naming onClickMore if the layout lacks the view.
    moreView = Utils.findRequiredView(source, R.id.v_on_click_more, "method 'onClickMore'");
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
  }

  @Override
  public void unbind() {
    RecommendViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvDesc = null;
    target.mRecyclerView = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
