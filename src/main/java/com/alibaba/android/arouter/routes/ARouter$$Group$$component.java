/*
 * Registers one provider route in the component group: "/component/serialize/gson" points to
 * GsonSerializationService, with priority -1, no parameter types and the unset extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.component.router.GsonSerializationService;

import java.util.Map;

public class ARouter$$Group$$component implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/component/serialize/gson", RouteMeta.build(RouteType.PROVIDER, GsonSerializationService.class, "/component/serialize/gson", "component", null, -1, Integer.MIN_VALUE));
  }
}
