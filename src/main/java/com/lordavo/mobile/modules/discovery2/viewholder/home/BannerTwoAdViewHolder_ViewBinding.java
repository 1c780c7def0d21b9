/*
 * Connects BannerTwoAdViewHolder to its layout by looking up the ad container by id as a
 * BannerAdView and assigning it to the holder. Unbind clears the field and may run only once; a
 * second call throws IllegalStateException.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.widget.BannerAdView;

import butterknife.internal.Utils;

public class BannerTwoAdViewHolder_ViewBinding implements Unbinder {
  public BannerTwoAdViewHolder target;

  @UiThread
  public BannerTwoAdViewHolder_ViewBinding(BannerTwoAdViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a BannerAdView.
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", BannerAdView.class);
  }

  @Override
  public void unbind() {
    BannerTwoAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAdContainer = null;
  }
}
