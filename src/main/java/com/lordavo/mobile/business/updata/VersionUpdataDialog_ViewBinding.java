/*
 * Binding for VersionUpdataDialog: the constructor finds each bound view in source by id and
 * assigns it to the dialog's fields, and unbind clears them again.
 */
package com.lordavo.mobile.business.updata;

import com.lordavo.mobile.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

public class VersionUpdataDialog_ViewBinding implements Unbinder {
  public VersionUpdataDialog target;

  @UiThread
  public VersionUpdataDialog_ViewBinding(VersionUpdataDialog target, View source) {
    // Kept so unbind can clear the same dialog's fields.
    this.target = target;

    target.mTvPositive = ViewFinder.findViewAsType(source, R.id.tv_positive, "field 'mTvPositive'", TextView.class);
    target.mTvNegative = ViewFinder.findViewAsType(source, R.id.tv_negative, "field 'mTvNegative'", TextView.class);
    // The divider is bound as a plain View, so no type is requested.
    target.mDivider = ViewFinder.findView(source, R.id.divider, "field 'mDivider'");
    target.mTvNeutral = ViewFinder.findViewAsType(source, R.id.tv_neutral, "field 'mTvNeutral'", TextView.class);
    target.mTvTitle = ViewFinder.findViewAsType(source, cn.jy.ad.sdk.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVersion = ViewFinder.findViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvContent = ViewFinder.findViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.ivHead = ViewFinder.findViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    VersionUpdataDialog target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so its setters must not be called.
    target.mTvPositive = null;
    target.mTvNegative = null;
    target.mDivider = null;
    target.mTvNeutral = null;
    target.mTvTitle = null;
    target.mTvVersion = null;
    target.mTvContent = null;
    target.ivHead = null;
  }
}
