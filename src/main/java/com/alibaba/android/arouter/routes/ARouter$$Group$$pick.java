/*
 * Registers the four routes of the "pick" group into the route table it is handed: two fragments
 * and two activities. Each map key is the path that callers navigate to, while the stored path and
 * group are lower-cased copies of it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.pickroom.PickRoomActivity;
import com.lordavo.mobile.modules.pickroom.SearchDepartmentActivity;
import com.lordavo.mobile.modules.pickroom.fragment.LocationDepartmentFragment;
import com.lordavo.mobile.modules.pickroom.fragment.RecordDepFragment;

import java.util.Map;

public class ARouter$$Group$$pick implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Extra 1 on both fragment routes, against Integer.MIN_VALUE (the annotation default) on the
    // two activities, is a flag that can be read from the postcard. Priority -1 is the default.
    atlas.put("/pick/location/depList", RouteMeta.build(RouteType.FRAGMENT, LocationDepartmentFragment.class, "/pick/location/deplist", "pick", null, -1, 1));
    atlas.put("/pick/record/roomlist", RouteMeta.build(RouteType.FRAGMENT, RecordDepFragment.class, "/pick/record/roomlist", "pick", null, -1, 1));
    atlas.put("/pick/room", RouteMeta.build(RouteType.ACTIVITY, PickRoomActivity.class, "/pick/room", "pick", null, -1, Integer.MIN_VALUE));
    atlas.put("/pick/search", RouteMeta.build(RouteType.ACTIVITY, SearchDepartmentActivity.class, "/pick/search", "pick", null, -1, Integer.MIN_VALUE));
  }
}
