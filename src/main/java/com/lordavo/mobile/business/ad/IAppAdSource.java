/*
 * Contract for one ad source: it loads by slot id, exposes its view and source type, and reports
 * through an IAdLoadListener.
 */
package com.lordavo.mobile.business.ad;

import android.view.View;

public interface IAppAdSource {

  void loadData(String adId);

  void destroy();

  View getView();

  int getSourceType();

  void setSize(int w, int h);

  void setDefaultId(int resId);

  void setLoadListener(IAdLoadListener listener);

  void startLoop();
  void stopLoop();


  void show(String adId);

  void show(String adId, boolean isFirstShow);
}
