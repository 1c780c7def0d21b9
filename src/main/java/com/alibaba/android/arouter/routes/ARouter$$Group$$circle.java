/*
 * Registers the two fragment routes of the circle group. Their classes live in the cycle module,
 * which registers its own separate "cycle" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.cycle.CircleFragment;
import com.lordavo.mobile.modules.cycle.CirclePushFailedFragment;

import java.util.Map;

public class ARouter$$Group$$circle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/circle/failedList/fragment", RouteMeta.build(RouteType.FRAGMENT, CirclePushFailedFragment.class, "/circle/failedlist/fragment", "circle", null, -1, Integer.MIN_VALUE));
    // Only the main fragment carries extra value 1; the failed-list fragment above keeps
    // Integer.MIN_VALUE.
    atlas.put("/circle/main/fragment", RouteMeta.build(RouteType.FRAGMENT, CircleFragment.class, "/circle/main/fragment", "circle", null, -1, 1));
  }
}
