/*
 * Connects a MineFragment to the views of its inflated layout: the constructor looks up each
 * required view by id, stores typed references in the fragment's fields, and attaches click
 * listeners that all forward to the fragment's single onViewClicked handler. Views that carry a
 * listener are also kept in this object's own fields so unbind can detach those listeners later.
 * The constructor runs once the layout exists, and unbind is the paired teardown; a second unbind
 * call throws instead of repeating the work.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.CircleImageView;

import binding.ClickAction;
import binding.ViewFinder;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind clears it; its null state is what marks the bindings as
   * already released.
   */
  public MineFragment target;

  /**
   * Each View field below keeps one clickable view only so unbind can remove its listener;
   * bshNoView is also the same instance stored in the fragment's tvBshNo.
   */
  public View bshNoView;

  public View vipUpgradeView;

  public View walletView;

  public View settingView;

  public View msgView;

  public View walletLayoutView;

  public View cardLayoutView;

  public View walletDetailView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tvNickname = ViewFinder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.civIcon = ViewFinder.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    // tv_bsh_no is both a field and a click source, so it is looked up once as a plain View and
    // then cast, letting one instance fill tvBshNo and receive the listener.
    view = ViewFinder.findRequiredView(source, R.id.tv_bsh_no, "field 'tvBshNo' and method 'onViewClicked'");
    target.tvBshNo = ViewFinder.castView(view, R.id.tv_bsh_no, "field 'tvBshNo'", TextView.class);
    bshNoView = view;
    // The clicked view is passed through, and since eight sources share this one handler,
    // onViewClicked has to tell them apart by v.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalMoney = ViewFinder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvLockMoney = ViewFinder.findRequiredViewAsType(source, R.id.tv_lock_money, "field 'tvLockMoney'", TextView.class);
    target.tvPreMoney = ViewFinder.findRequiredViewAsType(source, R.id.tv_pre_money, "field 'tvPreMoney'", TextView.class);
    target.mGroupVipUpgrade = ViewFinder.findRequiredViewAsType(source, R.id.group_vip_upgrade, "field 'mGroupVipUpgrade'", Group.class);
    target.tvShopLevel = ViewFinder.findRequiredViewAsType(source, R.id.tv_shop_level, "field 'tvShopLevel'", TextView.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // From here on the views only take clicks and get no fragment field, so the references kept
    // here are what unbind uses to detach them.
    view = ViewFinder.findRequiredView(source, R.id.tv_vip_upgrade, "method 'onViewClicked'");
    vipUpgradeView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    walletView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_msg, "method 'onViewClicked'");
    msgView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_wallet, "method 'onViewClicked'");
    walletLayoutView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_card, "method 'onViewClicked'");
    cardLayoutView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_wallet_detail, "method 'onViewClicked'");
    walletDetailView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the check below guards a
    // repeat call while the fragment's fields can still be cleared afterwards.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvNickname = null;
    target.civIcon = null;
    target.tvBshNo = null;
    target.tvTotalMoney = null;
    target.tvLockMoney = null;
    target.tvPreMoney = null;
    target.mGroupVipUpgrade = null;
    target.tvShopLevel = null;
    target.mRecyclerView = null;
    // Listeners are detached as well as references dropped, because each anonymous listener
    // captures the fragment and would otherwise keep it reachable from the views.
    bshNoView.setOnClickListener(null);
    bshNoView = null;
    vipUpgradeView.setOnClickListener(null);
    vipUpgradeView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    walletLayoutView.setOnClickListener(null);
    walletLayoutView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
    walletDetailView.setOnClickListener(null);
    walletDetailView = null;
  }
}
