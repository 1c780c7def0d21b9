/*
 * Supplies the next ad source for a slot and lets callers peek at or advance its rotation.
 */
package com.lordavo.mobile.business.ad;

public interface ILoadAppAdSourceCallback {
     IAppAdSource next(String currentId);

     void recycle(IAppAdSource adSource);

     boolean nextAdIsQBAd(String adId);

     int getNextAdType(String adId);

     boolean nextAdIsLDLinkageAd(String adId);

     String getTransmitAdData(String adId);

     void markNextAdSource(String adId);
}
