/*
 * Registers the two provider routes of the discover group, both backed by service classes from the
 * cycle module.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.cycle.service.AsyncPushServiceImpl;
import com.lordavo.mobile.modules.cycle.service.CycleServiceImpl;

import java.util.Map;

public class ARouter$$Group$$discover implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key ends in mixed-case "asyncPushService", while the stored path is
    // "/discover/cycle/asyncpushservice". The group "discover" is distinct from the separate
    // "discovery" group.
    atlas.put("/discover/cycle/asyncPushService", RouteMeta.build(RouteType.PROVIDER, AsyncPushServiceImpl.class, "/discover/cycle/asyncpushservice", "discover", null, -1, Integer.MIN_VALUE));
    atlas.put("/discover/cycle/service", RouteMeta.build(RouteType.PROVIDER, CycleServiceImpl.class, "/discover/cycle/service", "discover", null, -1, Integer.MIN_VALUE));
  }
}
