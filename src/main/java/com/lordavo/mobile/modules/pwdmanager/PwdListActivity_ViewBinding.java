/*
 * Connects PwdListActivity's list, refresh layout and apply button to the layout by id, and routes
 * the button's clicks to onClickApply. unbind undoes this once: it nulls the activity's view
 * fields and removes the click listener from the button saved in applyClickView. A second call
 * throws IllegalStateException because target is already null.
 */
package com.lordavo.mobile.modules.pwdmanager;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class PwdListActivity_ViewBinding implements Unbinder {
  public PwdListActivity target;

  public View applyClickView;

  @UiThread
  public PwdListActivity_ViewBinding(final PwdListActivity target, View source) {
    this.target = target;

    target.mRyList = ViewFinder.findRequiredViewAsType(source, R.id.ry_pwd_list, "field 'mRyList'", RecyclerView.class);
    target.mSwipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.swipe_pwd_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view1 = ViewFinder.findRequiredView(source, R.id.btn_pwd_apply, "field 'mBtnApply' and method 'onClickApply'");
    target.mBtnApply = ViewFinder.castView(view1, R.id.btn_pwd_apply, "field 'mBtnApply'", Button.class);
    // Held apart from mBtnApply so the listener can still be removed after unbind has nulled that
    // field.
    applyClickView = view1;
    view1.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onClickApply();
      }
    });
  }

  @Override
  public void unbind() {
    PwdListActivity target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRyList = null;
    target.mSwipeRefreshLayout = null;
    target.mBtnApply = null;

    applyClickView.setOnClickListener(null);
    applyClickView = null;
  }
}
