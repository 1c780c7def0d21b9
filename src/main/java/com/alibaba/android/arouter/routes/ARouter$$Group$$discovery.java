/*
 * Registers the two list-screen activity routes of the discovery group, each with priority -1, no
 * parameter types and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.discovery.CommunityActivityListActivity;
import com.lordavo.mobile.modules.discovery.WelfareListActivity;

import java.util.Map;

public class ARouter$$Group$$discovery implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both keys share the "/discovery/" prefix, which matches the stored group "discovery". A path
    // under "/discover/" belongs to a different group.
    atlas.put("/discovery/activity/list", RouteMeta.build(RouteType.ACTIVITY, CommunityActivityListActivity.class, "/discovery/activity/list", "discovery", null, -1, Integer.MIN_VALUE));
    atlas.put("/discovery/welfare/list", RouteMeta.build(RouteType.ACTIVITY, WelfareListActivity.class, "/discovery/welfare/list", "discovery", null, -1, Integer.MIN_VALUE));
  }
}
