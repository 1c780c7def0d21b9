/*
 * Fills the fragment's title, refresh layout and list fields by finding each view in the inflated
 * layout and casting it, and clears them again on unbind.
 */
package com.lordavo.mobile.modules.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

public class MessageFragment_ViewBinding implements Unbinder {
  public MessageFragment fragment;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mTvTitle = ViewFinder.findViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    fragment.mRefreshLayout = ViewFinder.findViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    fragment.mRecyclerView = ViewFinder.findViewAsType(source, R.id.rv_message_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageFragment fragment = this.fragment;
    if (fragment == null) {
      // A second unbind fails here because the fragment reference was already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mTvTitle = null;
    fragment.mRefreshLayout = null;
    fragment.mRecyclerView = null;
  }
}
