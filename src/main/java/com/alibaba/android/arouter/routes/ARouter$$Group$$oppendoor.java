/*
 * Registers two activity routes under the "oppendoor" group into the caller's path-to-RouteMeta
 * map, with no parameters, priority -1 and Integer.MIN_VALUE as the last argument.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.opendoorguide.OpenDoorGuideAct;
import com.lordavo.mobile.modules.opendoorguide.OpenDoorGuideDetailAct;

import java.util.Map;

public class ARouter$$Group$$oppendoor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/oppendoor/guide", RouteMeta.build(RouteType.ACTIVITY, OpenDoorGuideAct.class, "/oppendoor/guide", "oppendoor", null, -1, -2147483648));
    // The detail path extends the guide path by one segment, but the two are separate keys with no
    // link between them in the map.
    atlas.put("/oppendoor/guide/detail", RouteMeta.build(RouteType.ACTIVITY, OpenDoorGuideDetailAct.class, "/oppendoor/guide/detail", "oppendoor", null, -1, -2147483648));
  }
}
