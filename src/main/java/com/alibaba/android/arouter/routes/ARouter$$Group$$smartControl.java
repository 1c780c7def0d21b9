/*
 * Registers the "smartControl" group's single route, a fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.smartcontroller.SmartControllerFragment;

import java.util.Map;

public class ARouter$$Group$$smartControl implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps "smartControl" while the stored group is "smartcontrol". Extra 1 matches the
    // fragment routes in the pick group.
    atlas.put("/smartControl/main", RouteMeta.build(RouteType.FRAGMENT, SmartControllerFragment.class, "/smartcontrol/main", "smartcontrol", null, -1, 1));
  }
}
