/*
 * Wires a SmartControllerFragment to its layout: the constructor looks up each view by resource id
 * under the given root and stores typed views in the fragment's fields. It also attaches click
 * listeners that all forward to the fragment's onClickDep. Views that carry a listener are also
 * held in this class's own fields so that unbind can detach them later. The constructor is marked
 * for the UI thread, and unbind must follow it exactly once: it clears the fragment's view fields
 * and every listener it set, and a second call throws IllegalStateException.
 */
package com.lordavo.mobile.modules.smartcontroller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.smartcontroller.widget.CustomHorizontalScrollView;
import com.lordavo.mobile.modules.smartcontroller.widget.DisallowScrollView;
import com.lordavo.mobile.widget.view.ScrollbarView;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Implements Unbinder so the owner can release view references and listeners through a single
 * unbind call.
 */
public class SmartControllerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  public SmartControllerFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the fragment's own field for
   * it is cleared separately.
   */
  public View viewDepName;

  public View viewLocationContent;

  public View viewLocationButton;

  /**
   * entryView1 to entryView9 hold views that get a click listener but no fragment field, so this
   * class is the only place that keeps them for unbind.
   */
  public View entryView1;

  public View entryView2;

  public View entryView3;

  public View entryView4;

  public View entryView5;

  public View entryView6;

  public View entryView7;

  public View entryView8;

  public View entryView9;

  @UiThread
  public SmartControllerFragment_ViewBinding(final SmartControllerFragment target, View source) {
    this.target = target;

    View view;
    // Lookups used only for a field pass the expected class as the last argument, and the result
    // is stored directly in the fragment.
    target.mParentScroll = ViewFinder.findViewAsType(source, R.id.sl_smart_controller_container, "field 'mParentScroll'", DisallowScrollView.class);
    // This view serves both a field and a click handler, so it is found once as a plain View and
    // cast separately, letting the same reference receive the listener below.
    view = ViewFinder.findView(source, R.id.tv_smart_controller_dep_name, "field 'mTvDepName' and method 'onClickDep'");
    target.mTvDepName = ViewFinder.castView(view, R.id.tv_smart_controller_dep_name, "field 'mTvDepName'", TextView.class);
    // Saved here because unbind nulls the fragment's TextView field before it removes the
    // listeners.
    viewDepName = view;
    // Every listener in this constructor passes the tapped view to onClickDep, so that method has
    // only the view itself to tell the twelve sources apart.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
    // No class is passed here, so the fragment receives the view as a plain View.
    target.mIvFruit = ViewFinder.findView(source, R.id.iv_fruit, "field 'mIvFruit'");
    target.mBhzContainer = ViewFinder.findViewAsType(source, R.id.rl_bhz_container, "field 'mBhzContainer'", RelativeLayout.class);
    // The notification container and its button go into fragment fields as plain Views, and both
    // also click through to onClickDep.
    view = ViewFinder.findView(source, R.id.cl_smart_controller_suspension_location_notification_content, "field 'mLocationNotificationContent' and method 'onClickDep'");
    target.mLocationNotificationContent = view;
    viewLocationContent = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
    view = ViewFinder.findView(source, R.id.iv_smart_controller_suspension_location_notification_button, "field 'mLocationNotificationButton' and method 'onClickDep'");
    target.mLocationNotificationButton = view;
    viewLocationButton = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
    // The notification text has a field but no listener, so unbind only nulls it.
    target.mLocationNotificationText = ViewFinder.findViewAsType(source, R.id.tv_smart_controller_suspension_location_notification_content, "field 'mLocationNotificationText'", TextView.class);
    target.mFlAdContainer = ViewFinder.findViewAsType(source, R.id.fl_smart_controller_function_sort_other, "field 'mFlAdContainer'", FrameLayout.class);
    target.mKeyGroup = ViewFinder.findViewAsType(source, R.id.group_smart_controller_key, "field 'mKeyGroup'", Group.class);
    target.mElevatorGroup = ViewFinder.findViewAsType(source, R.id.group_smart_controller_elevator, "field 'mElevatorGroup'", Group.class);
    target.mKeyPager = ViewFinder.findViewAsType(source, R.id.vp_smart_controller_key, "field 'mKeyPager'", ViewPager.class);
    target.mHorizontalScrollView = ViewFinder.findViewAsType(source, R.id.sv_smart_controller_key, "field 'mHorizontalScrollView'", CustomHorizontalScrollView.class);
    target.mScrollbarView = ViewFinder.findViewAsType(source, R.id.sbv_smart_controller_key, "field 'mScrollbarView'", ScrollbarView.class);
    // From here on each view is looked up only for its click listener, and the description string
    // names the method alone.
    view = ViewFinder.findView(source, R.id.mTvUpFloor, "method 'onClickDep'");
    entryView1 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
    view = ViewFinder.findView(source, R.id.mTvDownFloor, "method 'onClickDep'");
    entryView2 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
    view = ViewFinder.findView(source, R.id.mLlOpenDoor, "method 'onClickDep'");
    entryView3 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
    view = ViewFinder.findView(source, R.id.mLlPhoto, "method 'onClickDep'");
    entryView4 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
    view = ViewFinder.findView(source, R.id.mLlThirdAuth, "method 'onClickDep'");
    entryView5 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
    view = ViewFinder.findView(source, R.id.mLlEquipment, "method 'onClickDep'");
    entryView6 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
    view = ViewFinder.findView(source, R.id.mLlDuration, "method 'onClickDep'");
    entryView7 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
    view = ViewFinder.findView(source, R.id.mLlPwdManagement, "method 'onClickDep'");
    entryView8 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
    view = ViewFinder.findView(source, R.id.mLlDisturb, "method 'onClickDep'");
    entryView9 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickDep(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared before any other work, so a second unbind finds
    // null and throws instead of touching the views again.
    SmartControllerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the bound views.
    target.mParentScroll = null;
    target.mTvDepName = null;
    target.mIvFruit = null;
    target.mBhzContainer = null;
    target.mLocationNotificationContent = null;
    target.mLocationNotificationButton = null;
    target.mLocationNotificationText = null;
    target.mFlAdContainer = null;
    target.mKeyGroup = null;
    target.mElevatorGroup = null;
    target.mKeyPager = null;
    target.mHorizontalScrollView = null;
    target.mScrollbarView = null;

    // Each listener is removed before the reference is dropped, so the views no longer call back
    // into the fragment after unbind.
    viewDepName.setOnClickListener(null);
    viewDepName = null;
    viewLocationContent.setOnClickListener(null);
    viewLocationContent = null;
    viewLocationButton.setOnClickListener(null);
    viewLocationButton = null;
    entryView1.setOnClickListener(null);
    entryView1 = null;
    entryView2.setOnClickListener(null);
    entryView2 = null;
    entryView3.setOnClickListener(null);
    entryView3 = null;
    entryView4.setOnClickListener(null);
    entryView4 = null;
    entryView5.setOnClickListener(null);
    entryView5 = null;
    entryView6.setOnClickListener(null);
    entryView6 = null;
    entryView7.setOnClickListener(null);
    entryView7 = null;
    entryView8.setOnClickListener(null);
    entryView8 = null;
    entryView9.setOnClickListener(null);
    entryView9 = null;
  }
}
