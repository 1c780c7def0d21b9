/*
 * Data-less list item whose only behaviour is reporting the BShopHome view type.
 */
package com.lordavo.mobile.modules.discovery2.bean;

public class BShopHomeViewData implements  IHomeViewData {

  @Override
  public ViewType getViewType() {
    return ViewType.BShopHome;
  }
}
