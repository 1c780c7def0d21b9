/*
 * Registers two provider routes in the common group, a degrade service and a path-replace service,
 * so that each can be resolved by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.business.router.BPathReplaceService;
import com.lordavo.mobile.business.router.DegradeServiceImpl;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER type makes the route resolve to a service instance rather than a screen. The key
    // and the stored path are identical here because both are already lower-case.
    atlas.put("/common/degrade", RouteMeta.build(RouteType.PROVIDER, DegradeServiceImpl.class, "/common/degrade", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/pathreplace", RouteMeta.build(RouteType.PROVIDER, BPathReplaceService.class, "/common/pathreplace", "common", null, -1, Integer.MIN_VALUE));
  }
}
