/*
 * Wraps a shop IViewData as a home list item: the home list sees the single BShopItemWrap type,
 * while getViewTypeInt exposes the wrapped item's own type value, and equality and hashing
 * delegate to the wrapped object.
 */
package com.lordavo.mobile.modules.discovery2.bean;

import com.lordavo.mobile.shop.home.viewdata.IViewData;

/**
 * 将商城的 IViewData 包装为首页列表项
 */
public class ShopViewDataProxyWrap implements IHomeViewData {

  public final IViewData mOriginalData;

  public ShopViewDataProxyWrap(IViewData originalData) {
    this.mOriginalData = originalData;
  }

  @Override
  public ViewType getViewType() {
    return ViewType.BShopItemWrap;
  }

  /**
   * Dereferences mOriginalData directly, so the wrapper must hold a non-null item when this is
   * called.
   */
  public int getViewTypeInt() {
    return this.mOriginalData.getViewType().getValue();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (o == null || getClass() != o.getClass()) return false;

    ShopViewDataProxyWrap wrap = (ShopViewDataProxyWrap) o;

    return mOriginalData != null ? mOriginalData.equals(wrap.mOriginalData) : wrap.mOriginalData == null;
  }

  @Override
  public int hashCode() {
    int result = mOriginalData != null ? mOriginalData.hashCode() : 0;
    return result;
  }
}
