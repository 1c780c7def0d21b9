/*
 * Registers nine routes under the "home" group by filling a caller-supplied map from path to
 * RouteMeta: six fragments and three activities. None declare parameters, and all use priority -1.
 * The one method only adds entries and keeps no state, so all state lives in the map it is handed.
 * Calling it twice rewrites the same keys with equivalent metadata.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.GuideActivity;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.discovery2.fragment.HomeAppMoreFragment;
import com.lordavo.mobile.modules.discovery2.fragment.HomeBusinessAppMoreFragment;
import com.lordavo.mobile.modules.discovery2.fragment.HomeGroupBuyMoreFragment;
import com.lordavo.mobile.modules.discovery2.fragment.HomeRecommendMoreFragment;
import com.lordavo.mobile.modules.discovery2.fragment.HomeSuperiorProductMoreFragment;
import com.lordavo.mobile.modules.discovery2.ui.HomeMoreActivity;
import com.lordavo.mobile.modules.discovery2.ui.NewDiscoveryFragment;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path, while the path stored inside RouteMeta is lower-cased
    // ("/home/groupBuyMore" versus "/home/groupbuymore"). atlas.put indexes by the key only, so a
    // lookup in atlas must use the mixed-case form.
    atlas.put("/home/groupBuyMore", RouteMeta.build(RouteType.FRAGMENT, HomeGroupBuyMoreFragment.class, "/home/groupbuymore", "home", null, -1, 1));
    // Activity routes in this group pass -2147483648, which is Integer.MIN_VALUE, as the last
    // argument, whereas the fragment routes here pass 1.
    atlas.put("/home/guide/act", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/home/guide/act", "home", null, -1, -2147483648));
    atlas.put("/home/home", RouteMeta.build(RouteType.FRAGMENT, NewDiscoveryFragment.class, "/home/home", "home", null, -1, 1));
    atlas.put("/home/homeAppMore", RouteMeta.build(RouteType.FRAGMENT, HomeAppMoreFragment.class, "/home/homeappmore", "home", null, -1, 1));
    atlas.put("/home/homeBusinessAppMore", RouteMeta.build(RouteType.FRAGMENT, HomeBusinessAppMoreFragment.class, "/home/homebusinessappmore", "home", null, -1, 1));
    atlas.put("/home/homeRecommendMore", RouteMeta.build(RouteType.FRAGMENT, HomeRecommendMoreFragment.class, "/home/homerecommendmore", "home", null, -1, 1));
    atlas.put("/home/main/act", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main/act", "home", null, -1, -2147483648));
    atlas.put("/home/morePageContainer", RouteMeta.build(RouteType.ACTIVITY, HomeMoreActivity.class, "/home/morepagecontainer", "home", null, -1, -2147483648));
    atlas.put("/home/superiorProductMore", RouteMeta.build(RouteType.FRAGMENT, HomeSuperiorProductMoreFragment.class, "/home/superiorproductmore", "home", null, -1,  1));
  }
}
