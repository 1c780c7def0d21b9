/*
 * Connects NewDiscoveryFragment to its layout. The constructor looks up each view by id in the
 * source view and stores it in the fragment's matching field. It then attaches debounced click
 * listeners that call the fragment's handler methods, and unbind clears the fields again.
 * Construction needs the fragment's view to exist already, since every lookup goes through it, and
 * unbind may run only once.
 */
package com.lordavo.mobile.modules.discovery2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.widget.HeaderLayout;
import com.lordavo.mobile.modules.discovery2.widget.TopHoldLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

/**
 * Binds the home feed's views and taps (ButterKnife's generated binding for NewDiscoveryFragment).
 */
public class NewDiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind fail.
   */
  public NewDiscoveryFragment target;

  @UiThread
  public NewDiscoveryFragment_ViewBinding(final NewDiscoveryFragment target, View source) {
    this.target = target;

    // The string argument names the field being filled. Each id is looked up in the source view
    // and returned as the given type.
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_home, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDepName = ViewFinder.findRequiredViewAsType(source, R.id.tv_dep_name, "field 'mTvDepName'", TextView.class);
    target.mTvSearchRect = ViewFinder.findRequiredViewAsType(source, R.id.tv_search_rect, "field 'mTvSearchRect'", TextView.class);
    target.tvRefresh = ViewFinder.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.pbLoading = ViewFinder.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    // viewClose is both stored in mViewClose and given the onClickClose listener below. ivQianDao,
    // ivHongBao and notificationLayout are likewise both fields and tap targets.
    target.mViewClose = ViewFinder.findRequiredViewAsType(source, R.id.viewClose, "field 'mViewClose'", View.class);
    target.mSmartRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mIvQianDaoTag = ViewFinder.findRequiredViewAsType(source, R.id.ivQianDao, "field 'mIvQianDaoTag'", View.class);
    target.mIvHoneBao = ViewFinder.findRequiredViewAsType(source, R.id.ivHongBao, "field 'mIvHoneBao'", View.class);
    target.mIvFruit = ViewFinder.findRequiredViewAsType(source, R.id.ivFruit, "field 'mIvFruit'", View.class);
    target.mStatusBar = ViewFinder.findRequiredViewAsType(source, R.id.statusBar, "field 'mStatusBar'", View.class);
    target.llTopView = ViewFinder.findRequiredViewAsType(source, R.id.llTopView, "field 'llTopView'", View.class);
    target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBarView'", View.class);
    target.mFlAd = ViewFinder.findRequiredViewAsType(source, R.id.flAd, "field 'mFlAd'", FrameLayout.class);
    target.llLoading = ViewFinder.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.mLayoutHongBaoAmount = ViewFinder.findRequiredViewAsType(source, R.id.layout_hongBaoAmount, "field 'mLayoutHongBaoAmount'", View.class);
    target.mTvHongBaoAmount = ViewFinder.findRequiredViewAsType(source, R.id.tv_hongBaoAmount, "field 'mTvHongBaoAmount'", TextView.class);
    target.mNotificationLayout = ViewFinder.findRequiredViewAsType(source, R.id.notificationLayout, "field 'mNotificationLayout'", View.class);
    target.mNotificationDetailText = ViewFinder.findRequiredViewAsType(source, R.id.notification_detail_text, "field 'mNotificationDetailText'", TextView.class);
    target.mTopKeyPackageView = ViewFinder.findRequiredViewAsType(source, R.id.topKeyPackageView, "field 'mTopKeyPackageView'", HeaderLayout.class);
    target.mTopHolderView = ViewFinder.findRequiredViewAsType(source, R.id.topHolderView, "field 'mTopHolderView'", TopHoldLayout.class);
    // ButterKnife's debouncing listener drops a click that arrives before its re-enable step has
    // run on the main thread, so a quick double tap calls the handler once.
    ViewFinder.findRequiredView(source, R.id.viewClose, "method 'onClickClose'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // ll_dep_name, iv_qr_code and llSearch are looked up only to attach a listener; the fragment
    // has no field for them.
    ViewFinder.findRequiredView(source, R.id.ll_dep_name, "method 'onClickDep'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDep();
      }
    });
    ViewFinder.findRequiredView(source, R.id.ivHongBao, "method 'onClickHongBao'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHongBao();
      }
    });
    ViewFinder.findRequiredView(source, R.id.notificationLayout, "method 'onClickNotificationLayout'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotificationLayout();
      }
    });
    ViewFinder.findRequiredView(source, R.id.ivQianDao, "method 'onClickQianDao'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQianDao();
      }
    });
    ViewFinder.findRequiredView(source, R.id.iv_qr_code, "method 'onClickQrCode'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQrCode();
      }
    });
    ViewFinder.findRequiredView(source, R.id.llSearch, "method 'onClickShopSearch'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShopSearch();
      }
    });
  }

  @Override
  public void unbind() {
    NewDiscoveryFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first. Only the fields are reset here; the click
    // listeners set in the constructor stay on the views.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvDepName = null;
    target.mTvSearchRect = null;
    target.tvRefresh = null;
    target.pbLoading = null;
    target.mViewClose = null;
    target.mSmartRefreshLayout = null;
    target.mIvQianDaoTag = null;
    target.mIvHoneBao = null;
    target.mIvFruit = null;
    target.mStatusBar = null;
    target.llTopView = null;
    target.mTopBarView = null;
    target.mFlAd = null;
    target.llLoading = null;
    target.mLayoutHongBaoAmount = null;
    target.mTvHongBaoAmount = null;
    target.mNotificationLayout = null;
    target.mNotificationDetailText = null;
    target.mTopKeyPackageView = null;
    target.mTopHolderView = null;
  }
}
