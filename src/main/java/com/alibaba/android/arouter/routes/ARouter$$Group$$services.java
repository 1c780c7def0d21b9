/*
 * Registers the one "services" route, a PROVIDER entry for SingletonServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.services.single.SingletonServiceImpl;

import java.util.Map;

public class ARouter$$Group$$services implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Path and group match the SingletonService entry in the bsh_app_base provider index, so
    // lookup by path and lookup by interface reach the same class.
    atlas.put("/services/singleton", RouteMeta.build(RouteType.PROVIDER, SingletonServiceImpl.class, "/services/singleton", "services", null, -1, Integer.MIN_VALUE));
  }
}
