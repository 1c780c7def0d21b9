/*
 * Connects four views of the city list page to its onViewClicked, each through a debouncing click
 * listener, and undoes this in unbind. The constructor looks each view up by id in source and
 * fails when one is absent; the string names the bound method for that error. unbind drops the
 * page reference first, so a second call throws instead of clearing twice.
 */
package com.lordavo.mobile.modules.houserent.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.baidu.mobads.proxy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HouseCityListActivity_ViewBinding implements Unbinder {
  public HouseCityListActivity target;

  public View backView;

  public View actionView;

  public View locateView;

  public View retryView;

  @UiThread
  public HouseCityListActivity_ViewBinding(final HouseCityListActivity target, View source) {
    // The target is kept so unbind can tell whether the bindings were already cleared.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_view, "method 'onViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locate_view, "method 'onViewClicked'");
    locateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_view, "method 'onViewClicked'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseCityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops taps from reaching the page once it is unbound, and nulling the
    // fields releases the views.
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    locateView.setOnClickListener(null);
    locateView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
