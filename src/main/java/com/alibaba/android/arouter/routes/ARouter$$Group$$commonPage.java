/*
 * Registers the two container activities of the commonPage group, each with priority -1, no
 * parameter types and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.container.ContainerFragmentAct;
import com.lordavo.mobile.container.ContainerNavigationAct;

import java.util.Map;

public class ARouter$$Group$$commonPage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps "commonPage" in mixed case, but the stored path and group are lower-cased to
    // "commonpage". Lookups must therefore use the key exactly.
    atlas.put("/commonPage/fragmentContainer", RouteMeta.build(RouteType.ACTIVITY, ContainerFragmentAct.class, "/commonpage/fragmentcontainer", "commonpage", null, -1, Integer.MIN_VALUE));
    atlas.put("/commonPage/navigation", RouteMeta.build(RouteType.ACTIVITY, ContainerNavigationAct.class, "/commonpage/navigation", "commonpage", null, -1, Integer.MIN_VALUE));
  }
}
