/*
 * Binds RemindOpeningFragment's four annotated fields to views in an inflated layout and routes
 * the remind button's clicks to onClickRemind. The constructor looks up each required view and
 * assigns it to the target. unbind reverses that by nulling the fields and clearing the click
 * listener, and it may run only once.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemindOpeningFragment_ViewBinding implements Unbinder {
  public RemindOpeningFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same button view.
   */
  public View remindButtonView;

  @UiThread
  public RemindOpeningFragment_ViewBinding(RemindOpeningFragment target, View source) {
    this.target = target;

    View view;
    target.mBtnRemind = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_remind, "field 'mBtnRemind' and method 'onClickRemind'"), R.id.btn_remind, "field 'mBtnRemind'", Button.class);
    remindButtonView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemind();
      }
    });
    target.mTvRemindCount = Utils.findRequiredViewAsType(source, R.id.tv_remind_count, "field 'mTvRemindCount'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.mTvDepName = Utils.findRequiredViewAsType(source, R.id.tv_dep_name, "field 'mTvDepName'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindOpeningFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRemind = null;
    target.mTvRemindCount = null;
    target.mContentView = null;
    target.mTvDepName = null;

    remindButtonView.setOnClickListener(null);
    remindButtonView = null;
  }
}
