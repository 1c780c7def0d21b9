/*
 * Fills the view fields of MineCollectExplainAct from a root view and later releases them. The
 * constructor looks up each id in source with its expected view class and writes it into the
 * activity's public fields. unbind nulls those fields and the stored target, so it can succeed
 * only once per binder.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.CircleImageView;
import com.lordavo.mobile.widget.view.CollapsingTopBar;

import binding.ViewFinder;

public class MineCollectExplainAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  public MineCollectExplainAct target;

  @UiThread
  public MineCollectExplainAct_ViewBinding(MineCollectExplainAct target, View source) {
    this.target = target;

    target.mTopStyleOne = ViewFinder.findViewAsType(source, R.id.top_style_one, "field 'mTopStyleOne'", LinearLayout.class);
    target.mTopStyleOneText = ViewFinder.findViewAsType(source, R.id.top_style_one_text, "field 'mTopStyleOneText'", TextView.class);
    target.mHeadIcon = ViewFinder.findViewAsType(source, R.id.head_icon, "field 'mHeadIcon'", CircleImageView.class);
    target.mTopStyleTwo = ViewFinder.findViewAsType(source, R.id.top_style_two, "field 'mTopStyleTwo'", LinearLayout.class);
    target.mTopStyleTwoText = ViewFinder.findViewAsType(source, R.id.top_style_two_text, "field 'mTopStyleTwoText'", TextView.class);
    target.mTopStyleThree = ViewFinder.findViewAsType(source, R.id.top_style_three, "field 'mTopStyleThree'", LinearLayout.class);
    target.mTopStyleThreeText = ViewFinder.findViewAsType(source, R.id.top_style_three_text, "field 'mTopStyleThreeText'", TextView.class);
    target.mGoalConten = ViewFinder.findViewAsType(source, R.id.goal_conten, "field 'mGoalConten'", TextView.class);
    target.mExplainSceneTimes = ViewFinder.findViewAsType(source, R.id.explain_scene_times, "field 'mExplainSceneTimes'", TextView.class);
    target.mExplainLatelyDay = ViewFinder.findViewAsType(source, R.id.explain_lately_day, "field 'mExplainLatelyDay'", TextView.class);
    target.mTitleBar = ViewFinder.findViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CollapsingTopBar.class);
  }

  @Override
  public void unbind() {
    MineCollectExplainAct target = this.target;
    // A second unbind throws here, because the next step has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views, once per field.
    target.mTopStyleOne = null;
    target.mTopStyleOneText = null;
    target.mHeadIcon = null;
    target.mTopStyleTwo = null;
    target.mTopStyleTwoText = null;
    target.mTopStyleThree = null;
    target.mTopStyleThreeText = null;
    target.mGoalConten = null;
    target.mExplainSceneTimes = null;
    target.mExplainLatelyDay = null;
    target.mTitleBar = null;
  }
}
