/*
 * Binds MineDownloadAct's views by hand. The constructor looks up the four share views in source,
 * assigns the two TextView fields, and routes each view's clicks to target.onViewClicked. unbind
 * reverses all of this: it clears the fields, removes the listeners and drops the references.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class MineDownloadAct_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  public MineDownloadAct target;

  /**
   * The view references are kept so unbind can remove each click listener.
   */
  public View shareWxView;

  public View shareWxfView;

  public View shareQqView;

  public View shareSmsView;

  @UiThread
  public MineDownloadAct_ViewBinding(final MineDownloadAct target, View source) {
    this.target = target;

    View view;
    // The tv_share_wx view is used twice: its field is assigned and its clicks are routed to
    // onViewClicked.
    view = ViewFinder.findRequiredView(source, R.id.tv_share_wx, "field 'tvShareWx' and method 'onViewClicked'");
    target.tvShareWx = ViewFinder.castView(view, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    shareWxView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_share_wxf, "field 'tvShareWxf' and method 'onViewClicked'");
    target.tvShareWxf = ViewFinder.castView(view, R.id.tv_share_wxf, "field 'tvShareWxf'", TextView.class);
    shareWxfView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QQ and SMS views have no field in the activity, so only their click listeners are
    // attached.
    view = ViewFinder.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClicked'");
    shareQqView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_share_dx, "method 'onViewClicked'");
    shareSmsView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineDownloadAct target = this.target;
    // A second call throws, because the first call sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after unbind.
    target.tvShareWx = null;
    target.tvShareWxf = null;

    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareWxfView.setOnClickListener(null);
    shareWxfView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareSmsView.setOnClickListener(null);
    shareSmsView = null;
  }
}
