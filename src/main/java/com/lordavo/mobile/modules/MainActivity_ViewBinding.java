/*
 * Assigns six views from the source layout to MainActivity fields, with ViewFinder resolving each
 * id, and unbind sets the same fields back to null. No listeners are attached, so unbinding only
 * drops references.
 */
package com.lordavo.mobile.modules;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.baidu.mobads.proxy.R;
import com.lordavo.mobile.modules.main.widget.TabBarItem;

import binding.ViewFinder;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rootView = ViewFinder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.tabbarService = ViewFinder.findRequiredViewAsType(source, R.id.tabbar_service, "field 'tabbarService'", TabBarItem.class);
    target.mFragmentContainer = ViewFinder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mBottomMenuContainer = ViewFinder.findRequiredView(source, R.id.bottom_menu_container, "field 'mBottomMenuContainer'");
    // Both guide overlays are bound as ViewStub instances, not as the layouts they may later
    // inflate.
    target.mViewGuide = ViewFinder.findRequiredViewAsType(source, R.id.stub_guide, "field 'mViewGuide'", ViewStub.class);
    target.mViewPullDownGuide = ViewFinder.findRequiredViewAsType(source, R.id.stub_pull_down_guide, "field 'mViewPullDownGuide'", ViewStub.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tabbarService = null;
    target.mFragmentContainer = null;
    target.mBottomMenuContainer = null;
    target.mViewGuide = null;
    target.mViewPullDownGuide = null;
  }
}
