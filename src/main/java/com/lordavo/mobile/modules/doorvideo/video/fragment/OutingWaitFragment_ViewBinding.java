/*
 * Wires OutingWaitFragment to its inflated layout. The constructor looks up and casts the label
 * views and the permission stub, routes hang-up clicks to hangupClick, and gathers the three
 * loading dots into an array. unbind later nulls those fields and detaches the click listener.
 */
package com.lordavo.mobile.modules.doorvideo.video.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class OutingWaitFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; its null state marks the bindings as cleared.
   */
  public OutingWaitFragment target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  public View hangupView;

  @UiThread
  public OutingWaitFragment_ViewBinding(final OutingWaitFragment target, View source) {
    this.target = target;

    View view;
    target.tvDepName = ViewFinder.findViewAsType(source, R.id.tv_dep_name, "field 'tvDepName'", TextView.class);
    target.tvDoorName = ViewFinder.findViewAsType(source, R.id.tv_door_name, "field 'tvDoorName'", TextView.class);
    target.mViewApplyPermission = ViewFinder.findViewAsType(source, R.id.view_apply_permission, "field 'mViewApplyPermission'", ViewStub.class);
    view = ViewFinder.findView(source, R.id.hangup, "method 'hangupClick'");
    hangupView = view;
    // The anonymous listener captures target, so it holds the fragment until unbind clears it.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.hangupClick(p0);
      }
    });
    target.mLoadingViews = ViewFinder.filterNulls(new View[] {
      ViewFinder.findView(source, R.id.point_one, "field 'mLoadingViews'"), 
      ViewFinder.findView(source, R.id.point_two, "field 'mLoadingViews'"), 
      ViewFinder.findView(source, R.id.point_three, "field 'mLoadingViews'")}
    );
  }

  @Override
  public void unbind() {
    OutingWaitFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepName = null;
    target.tvDoorName = null;
    target.mViewApplyPermission = null;
    target.mLoadingViews = null;

    // Removing the listener drops the view's reference to the fragment held through the captured
    // target.
    hangupView.setOnClickListener(null);
    hangupView = null;
  }
}
