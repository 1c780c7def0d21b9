/*
 * Registers the three provider routes of the doordusdk group, a memory cache, a door service and a
 * room service, each reached by a path under "/doordusdk/service/".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.business.doordusdk.DoorServiceImpl;
import com.lordavo.mobile.business.doordusdk.MemoryCacheServiceImpl;
import com.lordavo.mobile.business.doordusdk.RoomServiceImpl;

import java.util.Map;

public class ARouter$$Group$$doordusdk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The puts run in alphabetical key order, but that order has no effect on map lookups. Only a
    // duplicate key would make a later put replace an earlier one.
    atlas.put("/doordusdk/service/cache", RouteMeta.build(RouteType.PROVIDER, MemoryCacheServiceImpl.class, "/doordusdk/service/cache", "doordusdk", null, -1, Integer.MIN_VALUE));
    atlas.put("/doordusdk/service/door", RouteMeta.build(RouteType.PROVIDER, DoorServiceImpl.class, "/doordusdk/service/door", "doordusdk", null, -1, Integer.MIN_VALUE));
    atlas.put("/doordusdk/service/room", RouteMeta.build(RouteType.PROVIDER, RoomServiceImpl.class, "/doordusdk/service/room", "doordusdk", null, -1, Integer.MIN_VALUE));
  }
}
