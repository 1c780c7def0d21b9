/*
 * Binds ModuleTitleViewHolder's three text views and attaches two click listeners: tv_right_button
 * calls onClickRightButton and the view with id more calls onClickMore. The more view has no field
 * in the holder and is kept only here, so its listener can be removed later. unbind clears the
 * fields and both listeners, and a second call throws.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class ModuleTitleViewHolder_ViewBinding implements Unbinder {
  public ModuleTitleViewHolder target;

  public View rightButtonView;

  public View moreView;

  @UiThread
  public ModuleTitleViewHolder_ViewBinding(final ModuleTitleViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvModuleName = ViewFinder.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tvModuleName'", TextView.class);
    target.tvModuleDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_module_desc, "field 'tvModuleDesc'", TextView.class);
    // The right button is both a field and a click target, so it is fetched as a plain view,
    // stored in rightButtonView, and then cast.
    view = ViewFinder.findRequiredView(source, R.id.tv_right_button, "field 'tvRightButton' and method 'onClickRightButton'");
    target.tvRightButton = ViewFinder.castView(view, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickRightButton();
      }
    });
    // more is required even though only a listener is attached, so a layout without that id fails
    // here.
    view = ViewFinder.findRequiredView(source, R.id.more, "method 'onClickMore'");
    moreView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
  }

  @Override
  public void unbind() {
    ModuleTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModuleName = null;
    target.tvModuleDesc = null;
    target.tvRightButton = null;

    // Both listeners are removed so the views stop calling into the holder after unbind.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
