/*
 * Registers the single "visitorphoto" route, an activity at "/visitorphoto/list".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.visitorphoto.VisitorPhotoActivity2;

import java.util.Map;

public class ARouter$$Group$$visitorphoto implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extra Integer.MIN_VALUE are the defaults, and the null parameter map
    // declares no typed fields.
    atlas.put("/visitorphoto/list", RouteMeta.build(RouteType.ACTIVITY, VisitorPhotoActivity2.class, "/visitorphoto/list", "visitorphoto", null, -1, Integer.MIN_VALUE));
  }
}
