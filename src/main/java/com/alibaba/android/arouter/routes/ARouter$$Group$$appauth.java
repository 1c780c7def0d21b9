/*
 * Registers the five routes of the appauth group, four fragments and one activity, into the route
 * table that ARouter passes in. Each entry is looked up by its exact mixed-case key, while the
 * RouteMeta it stores carries a lower-cased path and the group name "appauth".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.appauth.fragment.AuthApplicationAwardFragment;
import com.lordavo.mobile.modules.appauth.fragment.SyraVikDetailFragment;
import com.lordavo.mobile.modules.appauth.fragment.ModifyAuthTimeFragment;
import com.lordavo.mobile.modules.appauth.fragment.OwnerSyraVikListFragment;
import com.lordavo.mobile.modules.authmgr.ui.AuthManagerActivity;

import java.util.Map;

public class ARouter$$Group$$appauth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/appauth/fragment/syraVik", RouteMeta.build(RouteType.FRAGMENT, OwnerSyraVikListFragment.class, "/appauth/fragment/syravik", "appauth", null, -1, Integer.MIN_VALUE));
    // The stored path here is "/appauth/fragment/authotherdetail" rather than a lower-cased copy
    // of the key. Lookups by key still find this route, but any code that reads the meta's path
    // sees that other string.
    atlas.put("/appauth/fragment/syraVikDetail", RouteMeta.build(RouteType.FRAGMENT, SyraVikDetailFragment.class, "/appauth/fragment/authotherdetail", "appauth", null, -1, 1));
    atlas.put("/appauth/fragment/awardSuccess", RouteMeta.build(RouteType.FRAGMENT, AuthApplicationAwardFragment.class, "/appauth/fragment/awardsuccess", "appauth", null, -1, 1));
    atlas.put("/appauth/fragment/modifyAuthTime", RouteMeta.build(RouteType.FRAGMENT, ModifyAuthTimeFragment.class, "/appauth/fragment/modifyauthtime", "appauth", null, -1, 1));
    atlas.put("/appauth/manager", RouteMeta.build(RouteType.ACTIVITY, AuthManagerActivity.class, "/appauth/manager", "appauth", null, -1, Integer.MIN_VALUE));
  }
}
