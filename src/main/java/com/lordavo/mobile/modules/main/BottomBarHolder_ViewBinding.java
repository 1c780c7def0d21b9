/*
 * Wires BottomBarHolder to views found under a source view. It assigns mControlIv, mSpreadView,
 * mBleIv and the mTabs array, and routes the clicks of the control button and the four tabs to
 * onClickItem and the BLE button to onClickStartBle. The clicked views are kept so unbind can
 * detach their listeners and clear the holder's view fields.
 */
package com.lordavo.mobile.modules.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.main.widget.SpreadView;
import com.lordavo.mobile.modules.main.widget.TabBarItem;

import binding.ClickAction;
import binding.ViewFinder;

public class BottomBarHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public BottomBarHolder target;

  /**
   * These view fields exist only so unbind can remove the click listeners.
   */
  public View viewControlIv;

  public View viewBleIv;

  public View viewTabMain;

  public View viewTabChat;

  public View viewTabNotice;

  public View viewTabMyinfo;

  @UiThread
  public BottomBarHolder_ViewBinding(final BottomBarHolder target, View source) {
    this.target = target;

    View view;
    // The control button fills both a field and a click route, so one lookup serves both.
    view = ViewFinder.findRequiredView(source, R.id.control_iv, "field 'mControlIv' and method 'onClickItem'");
    target.mControlIv = ViewFinder.castView(view, R.id.control_iv, "field 'mControlIv'", ImageView.class);
    viewControlIv = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    target.mSpreadView = ViewFinder.findRequiredViewAsType(source, R.id.spread_view, "field 'mSpreadView'", SpreadView.class);
    view = ViewFinder.findRequiredView(source, R.id.ble_iv, "field 'mBleIv' and method 'onClickStartBle'");
    target.mBleIv = view;
    viewBleIv = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickStartBle(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tab_main, "method 'onClickItem'");
    viewTabMain = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tab_chat, "method 'onClickItem'");
    viewTabChat = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tab_notice, "method 'onClickItem'");
    viewTabNotice = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tab_myinfo, "method 'onClickItem'");
    viewTabMyinfo = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    // The array order main, notice, chat, myinfo fixes the holder's indexes: 1 is notice and 2 is
    // chat, which the badge logic relies on.
    target.mTabs = ViewFinder.arrayFilteringNull(new TabBarItem[] {
        ViewFinder.findRequiredViewAsType(source, R.id.tab_main, "field 'mTabs'", TabBarItem.class), ViewFinder.findRequiredViewAsType(source, R.id.tab_notice, "field 'mTabs'", TabBarItem.class), ViewFinder.findRequiredViewAsType(source, R.id.tab_chat, "field 'mTabs'", TabBarItem.class), ViewFinder.findRequiredViewAsType(source, R.id.tab_myinfo, "field 'mTabs'", TabBarItem.class)
    });
  }

  @Override
  public void unbind() {
    BottomBarHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mControlIv = null;
    target.mSpreadView = null;
    target.mBleIv = null;
    target.mTabs = null;

    // Detaching the listeners stops the views from calling back into the released holder.
    viewControlIv.setOnClickListener(null);
    viewControlIv = null;
    viewBleIv.setOnClickListener(null);
    viewBleIv = null;
    viewTabMain.setOnClickListener(null);
    viewTabMain = null;
    viewTabChat.setOnClickListener(null);
    viewTabChat = null;
    viewTabNotice.setOnClickListener(null);
    viewTabNotice = null;
    viewTabMyinfo.setOnClickListener(null);
    viewTabMyinfo = null;
  }
}
