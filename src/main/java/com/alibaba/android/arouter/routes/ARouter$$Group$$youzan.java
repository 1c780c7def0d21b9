/*
 * Registers the YouZan shop activity in ARouter's route group "youzan", which ARouter loads when a
 * path in that group is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.youzan.YouZanShopActivity;

import java.util.Map;

/**
 * Route group "youzan", holding the YouZan shop page.
 */
public class ARouter$$Group$$youzan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookups use the map key. The meta also carries the path, the group, no parameter types,
    // priority -1 and an extra of Integer.MIN_VALUE.
    atlas.put("/youzan/shopBrowser", RouteMeta.build(RouteType.ACTIVITY, YouZanShopActivity.class, "/youzan/shopbrowser", "youzan", null, -1, Integer.MIN_VALUE));
  }
}
