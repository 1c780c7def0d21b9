/*
 * Fills the holder's recycler view and scrollbar view fields with the views found by id in the
 * source view, and nulls both on unbind.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.ScrollbarView;

import binding.ViewFinder;

public class HomeAppsViewHolder_ViewBinding implements Unbinder {
  public HomeAppsViewHolder target;

  @UiThread
  public HomeAppsViewHolder_ViewBinding(HomeAppsViewHolder target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollbarView = ViewFinder.findRequiredViewAsType(source, R.id.scrollbar_view, "field 'mScrollbarView'", ScrollbarView.class);
  }

  @Override
  public void unbind() {
    HomeAppsViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws IllegalStateException instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mScrollbarView = null;
  }
}
