/*
 * Wires AuthManagerActivity to its layout. It fills mTvNewAuth and routes clicks on the four
 * manager entries to the single onViewClick handler, which tells them apart by view id. The four
 * clickable views are kept in fields so unbind can remove their listeners afterwards. unbind nulls
 * target first, so calling it a second time throws IllegalStateException.
 */
package com.lordavo.mobile.modules.authmgr.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class AuthManagerActivity_ViewBinding implements Unbinder {
  public AuthManagerActivity target;

  @UiThread
  public AuthManagerActivity_ViewBinding(final AuthManagerActivity target, View source) {
    this.target = target;

    // Every lookup here is required; the description string names the member that needs the view.
    target.mTvNewAuth = ViewFinder.findRequiredViewAsType(source, R.id.tv_new_self_auth_count, "field 'mTvNewAuth'", TextView.class);
    (firstClickView = ViewFinder.findRequiredView(source, R.id.tv_manager_room, "method 'onViewClick'"))
        .setOnClickListener(new ClickAction() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    (secondClickView = ViewFinder.findRequiredView(source, R.id.tv_manager_self, "method 'onViewClick'"))
        .setOnClickListener(new ClickAction() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    (thirdClickView = ViewFinder.findRequiredView(source, R.id.tv_manager_family, "method 'onViewClick'"))
        .setOnClickListener(new ClickAction() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    (fourthClickView = ViewFinder.findRequiredView(source, R.id.tv_manager_face, "method 'onViewClick'"))
        .setOnClickListener(new ClickAction() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
  }

  @Override
  public void unbind() {
    AuthManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewAuth = null;

    // Removing the listeners stops later clicks from reaching an activity that has been unbound.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
  }

    /**
     * Assigned inside the constructor's lookup expressions and cleared again in unbind.
     */
    public View firstClickView;
    public View secondClickView;
    public View thirdClickView;
    public View fourthClickView;
}
