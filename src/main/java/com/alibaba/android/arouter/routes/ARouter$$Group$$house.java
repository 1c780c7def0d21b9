/*
 * Registers nine routes under the "house" group into the caller's path-to-RouteMeta map: eight
 * activities and one fragment. Only loadInto exists, and it writes entries without keeping
 * anything, so a null map fails with NullPointerException on the first put. One route also
 * declares named parameters, each tagged with an integer code that is passed through as given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.houserent.fragment.RoomPickFragment;
import com.lordavo.mobile.modules.houserent.ui.HouseCityListActivity;
import com.lordavo.mobile.modules.houserent.ui.HouseCitySearchActivity;
import com.lordavo.mobile.modules.houserent.ui.HouseCollectActivity;
import com.lordavo.mobile.modules.houserent.ui.HouseDepartmentSearchActivity;
import com.lordavo.mobile.modules.houserent.ui.HouseEditActivity;
import com.lordavo.mobile.modules.houserent.ui.HouseRentEditActivity;
import com.lordavo.mobile.modules.houserent.ui.HouseRentListActivity;
import com.lordavo.mobile.modules.houserent.ui.MyHouseListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$house implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/house/cityList", RouteMeta.build(RouteType.ACTIVITY, HouseCityListActivity.class, "/house/citylist", "house", null, -1, -2147483648));
    atlas.put("/house/collectList", RouteMeta.build(RouteType.ACTIVITY, HouseCollectActivity.class, "/house/collectlist", "house", null, -1, -2147483648));
    // Unlike the fragment routes in the home group, this fragment passes Integer.MIN_VALUE
    // (-2147483648) as the last argument, the same value as the activities here.
    atlas.put("/house/ftRoomPick", RouteMeta.build(RouteType.FRAGMENT, RoomPickFragment.class, "/house/ftroompick", "house", null, -1,  -2147483648));
    atlas.put("/house/houseInfoEdit", RouteMeta.build(RouteType.ACTIVITY, HouseEditActivity.class, "/house/houseinfoedit", "house", null, -1,  -2147483648));
    // The parameter map is an anonymous HashMap subclass filled by an instance initializer, so
    // every call builds a new map. It pairs "viewData" with code 11 and "storeKey" with code 8.
    // Renaming either key here changes the name under which the parameter is declared for this
    // route.
    atlas.put("/house/houseRentingInfoEdit", RouteMeta.build(RouteType.ACTIVITY, HouseRentEditActivity.class, "/house/houserentinginfoedit", "house", new HashMap<String, Integer>() {{put("viewData", 11); put("storeKey", 8); }}, -1, -2147483648));
    atlas.put("/house/myHouseList", RouteMeta.build(RouteType.ACTIVITY, MyHouseListActivity.class, "/house/myhouselist", "house", null, -1, -2147483648));
    atlas.put("/house/rentList", RouteMeta.build(RouteType.ACTIVITY, HouseRentListActivity.class, "/house/rentlist", "house", null, -1, -2147483648));
    atlas.put("/house/searchCity", RouteMeta.build(RouteType.ACTIVITY, HouseCitySearchActivity.class, "/house/searchcity", "house", null, -1, -2147483648));
    atlas.put("/house/searchDep", RouteMeta.build(RouteType.ACTIVITY, HouseDepartmentSearchActivity.class, "/house/searchdep", "house", null, -1, -2147483648));
  }
}
