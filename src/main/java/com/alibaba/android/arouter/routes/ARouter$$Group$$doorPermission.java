/*
 * Registers one provider route, keyed "/doorPermission/service" and backed by
 * DoorPermissionServiceImpl. Its path and group are stored in lower case as
 * "/doorpermission/service" and "doorpermission".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.services.permission.DoorPermissionServiceImpl;

import java.util.Map;

public class ARouter$$Group$$doorPermission implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/doorPermission/service", RouteMeta.build(RouteType.PROVIDER, DoorPermissionServiceImpl.class, "/doorpermission/service", "doorpermission", null, -1, Integer.MIN_VALUE));
  }
}
