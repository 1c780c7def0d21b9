/*
 * Fills the route table with the ten routes of the authManager group, five activities and five
 * fragments, whose classes live in the appauth and authmgr modules. Each key keeps its mixed case,
 * such as "/authManager/faceCollect", while the stored path and group are lower-cased. The group
 * recorded is therefore "authmanager", not the key's prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.appauth.SyraVikPeopleAct;
import com.lordavo.mobile.modules.appauth.fragment.NewMyRoomFragment;
import com.lordavo.mobile.modules.authmgr.fragment.FaceCollectResultFragment;
import com.lordavo.mobile.modules.authmgr.fragment.FaceManagerFragment;
import com.lordavo.mobile.modules.authmgr.fragment.FaceOpenPayFragment;
import com.lordavo.mobile.modules.authmgr.fragment.FaceOpenPayResultFragment;
import com.lordavo.mobile.modules.authmgr.ui.AuthNavigationContainerActivity;
import com.lordavo.mobile.modules.authmgr.ui.FaceCollectActivity;
import com.lordavo.mobile.modules.authmgr.ui.FaceManagerActivity;
import com.lordavo.mobile.modules.authmgr.ui.PayTrackActivity;

import java.util.Map;

public class ARouter$$Group$$authManager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every route here passes priority -1 and a null parameter-type map. The final int is the
    // route's extra value, and Integer.MIN_VALUE means none is set.
    atlas.put("/authManager/authFamily", RouteMeta.build(RouteType.ACTIVITY, SyraVikPeopleAct.class, "/authmanager/authfamily", "authmanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/authManager/faceCollect", RouteMeta.build(RouteType.ACTIVITY, FaceCollectActivity.class, "/authmanager/facecollect", "authmanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/authManager/faceManager", RouteMeta.build(RouteType.ACTIVITY, FaceManagerActivity.class, "/authmanager/facemanager", "authmanager", null, -1, Integer.MIN_VALUE));
    // Unlike the activity routes above, this route and two of the later fragment routes carry an
    // extra value of 1 instead of Integer.MIN_VALUE.
    atlas.put("/authManager/fragment/faceManager", RouteMeta.build(RouteType.FRAGMENT, FaceManagerFragment.class, "/authmanager/fragment/facemanager", "authmanager", null, -1, 1));
    atlas.put("/authManager/fragment/faceOpenPay", RouteMeta.build(RouteType.FRAGMENT, FaceOpenPayFragment.class, "/authmanager/fragment/faceopenpay", "authmanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/authManager/fragment/faceOpenPayResult", RouteMeta.build(RouteType.FRAGMENT, FaceOpenPayResultFragment.class, "/authmanager/fragment/faceopenpayresult", "authmanager", null, -1, 1));
    atlas.put("/authManager/fragment/faceResult", RouteMeta.build(RouteType.FRAGMENT, FaceCollectResultFragment.class, "/authmanager/fragment/faceresult", "authmanager", null, -1, 1));
    atlas.put("/authManager/fragment/myRoom", RouteMeta.build(RouteType.FRAGMENT, NewMyRoomFragment.class, "/authmanager/fragment/myroom", "authmanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/authManager/navigationContainer", RouteMeta.build(RouteType.ACTIVITY, AuthNavigationContainerActivity.class, "/authmanager/navigationcontainer", "authmanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/authManager/payTrack", RouteMeta.build(RouteType.ACTIVITY, PayTrackActivity.class, "/authmanager/paytrack", "authmanager", null, -1, Integer.MIN_VALUE));
  }
}
