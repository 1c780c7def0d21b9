/*
 * Registers the single "shop" route, which maps "/shop/main" to ShopHomeActivity with default
 * priority and extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.shop.ui.ShopHomeActivity;

import java.util.Map;

public class ARouter$$Group$$shop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and stored path are both lower-case, so either form finds this entry.
    atlas.put("/shop/main", RouteMeta.build(RouteType.ACTIVITY, ShopHomeActivity.class, "/shop/main", "shop", null, -1, Integer.MIN_VALUE));
  }
}
