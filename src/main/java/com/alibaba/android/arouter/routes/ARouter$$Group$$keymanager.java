/*
 * Registers five routes under the "keymanager" group into the supplied path-to-RouteMeta map:
 * three activities and two fragments, all with priority -1. The method only adds entries, so
 * repeated calls overwrite the same five keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.keymanager.EntryCardDetailActivity;
import com.lordavo.mobile.modules.keymanager.KeyAliasModifyActivity;
import com.lordavo.mobile.modules.keymanager.KeyManagerActivity;
import com.lordavo.mobile.modules.keymanager.fragment.AppKeyFragment;
import com.lordavo.mobile.modules.keymanager.fragment.EntryKeyFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$keymanager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/keymanager/appkey/fragment", RouteMeta.build(RouteType.FRAGMENT, AppKeyFragment.class, "/keymanager/appkey/fragment", "keymanager", null, -1, -2147483648));
    atlas.put("/keymanager/appkey/modify", RouteMeta.build(RouteType.ACTIVITY, KeyAliasModifyActivity.class, "/keymanager/appkey/modify", "keymanager", null, -1, -2147483648));
    // Declares one named parameter, "cardData", with code 11, the same code the house and parkLot
    // groups give to "viewData" and "data".
    atlas.put("/keymanager/entry/detail", RouteMeta.build(RouteType.ACTIVITY, EntryCardDetailActivity.class, "/keymanager/entry/detail", "keymanager", new HashMap<String, Integer>() {{put("cardData", 11); }}, -1, -2147483648));
    atlas.put("/keymanager/entry/fragment", RouteMeta.build(RouteType.FRAGMENT, EntryKeyFragment.class, "/keymanager/entry/fragment", "keymanager", null, -1, -2147483648));
    // This is the only route in the group whose last argument is 2 rather than Integer.MIN_VALUE.
    atlas.put("/keymanager/home", RouteMeta.build(RouteType.ACTIVITY, KeyManagerActivity.class, "/keymanager/home", "keymanager", null, -1, 2));
  }
}
