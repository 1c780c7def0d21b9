/*
 * Registers a single provider route, "/modulelife/service", into the caller's path-to-RouteMeta
 * map under the "modulelife" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.base.modulelife.ModuleLifecycleServiceImpl;

import java.util.Map;

public class ARouter$$Group$$modulelife implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.PROVIDER marks this destination as a service implementation rather than a screen.
    atlas.put("/modulelife/service", RouteMeta.build(RouteType.PROVIDER, ModuleLifecycleServiceImpl.class, "/modulelife/service", "modulelife", null, -1, -2147483648));
  }
}
