/*
 * Registers the "ykq" group's single activity route to BindingDeviceActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.binddevice.BindingDeviceActivity;

import java.util.Map;

public class ARouter$$Group$$ykq implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Defaults throughout: priority -1, extra Integer.MIN_VALUE and no parameter map. Key and
    // stored path match.
    atlas.put("/ykq/binding", RouteMeta.build(RouteType.ACTIVITY, BindingDeviceActivity.class, "/ykq/binding", "ykq", null, -1, Integer.MIN_VALUE));
  }
}
