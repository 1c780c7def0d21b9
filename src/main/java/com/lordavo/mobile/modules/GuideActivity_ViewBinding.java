/*
 * Connects the views of GuideActivity's layout to its fields and routes clicks on the experience
 * button to onViewClicked; unbind reverses this once. Each lookup goes through ViewFinder with the
 * view id and a string naming the field or method it serves.
 */
package com.lordavo.mobile.modules;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's field has been
   * cleared.
   */
  public View guidExperienceView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.guideViewPager = ViewFinder.findRequiredViewAsType(source, R.id.guide_viewPager, "field 'guideViewPager'", ViewPager.class);
    view = ViewFinder.findRequiredView(source, R.id.guid_experience, "field 'guidExperience' and method 'onViewClicked'");
    target.guidExperience = ViewFinder.castView(view, R.id.guid_experience, "field 'guidExperience'", Button.class);
    guidExperienceView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivIcon1 = ViewFinder.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'ivIcon1'", ImageView.class);
    target.ivIcon2 = ViewFinder.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'ivIcon2'", ImageView.class);
    target.ivIcon3 = ViewFinder.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'ivIcon3'", ImageView.class);
    target.llGuideIcon = ViewFinder.findRequiredViewAsType(source, R.id.ll_guide_icon, "field 'llGuideIcon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // target serves as the bound marker: it is cleared before the fields, so a second unbind finds
    // null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideViewPager = null;
    target.guidExperience = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.ivIcon3 = null;
    target.llGuideIcon = null;

    guidExperienceView.setOnClickListener(null);
    guidExperienceView = null;
  }
}
