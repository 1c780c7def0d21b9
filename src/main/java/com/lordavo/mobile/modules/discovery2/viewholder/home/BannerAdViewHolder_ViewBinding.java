/*
 * Connects BannerAdViewHolder to its layout by looking up the ad container by id and assigning it
 * to the holder, and clears it again on unbind. Unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class BannerAdViewHolder_ViewBinding implements Unbinder {
  public BannerAdViewHolder target;

  @UiThread
  public BannerAdViewHolder_ViewBinding(BannerAdViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view is not a FrameLayout.
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BannerAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAdContainer = null;
  }
}
