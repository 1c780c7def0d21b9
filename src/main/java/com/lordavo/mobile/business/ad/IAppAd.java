/*
 * Contract for an ad view that loads and shows ads for a slot id. It offers setters for holder and
 * default images, size and radius, a load callback, and controls to loop, advance to, or show the
 * next source.
 */
package com.lordavo.mobile.business.ad;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

public interface IAppAd {

  /**
   * Reports load success, load failure and closing of the ad back to the host.
   */
  interface AdLoadCallback {

    void adLoadSuccess();

    void adLoadFailure();

    void adClosed();
  }

  String getAdId();

  boolean isQBPlayWithNextAd();

  boolean isLinDaoLinkagePlayWithNextAd();

  String getTransmitAdData();

  void loadData(String adId);

  void setHolderRadius(int radius);

  void setDefaultImage(@DrawableRes int imageResourceId);

  void setHolderImage(@DrawableRes int imageResourceId);

  void destroy();

  void setContentParent(FrameLayout parent);

  void markNextAdSource();

  void showNextAd(String adId);

  void showNextAd(String adId, boolean notify);

  void show(String adId);

  void show(String adId, boolean notify);

  void setHolderDrawable(Drawable drawable);

  void setDefaultImagePadding(int left, int top, int right, int bottom);

  void setSize(int width, int height);

  void setAdLoadCallback(AdLoadCallback adLoadCallback);

  void startLoop();

  void stopLoop();

}
