/*
 * Maps each group name to the class that loads that group's routes, so the router loads a group
 * only when a path in it is first requested. The router takes the group from the first path
 * segment, so keys such as "propertyPay" and "smartControl" must match that segment's casing
 * exactly. The bsh_app_base root writes into the same kind of map, and a repeated key there would
 * replace the earlier class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("appauth", ARouter$$Group$$appauth.class);
    routes.put("authManager", ARouter$$Group$$authManager.class);
    routes.put("callrecord", ARouter$$Group$$callrecord.class);
    routes.put("callsetting", ARouter$$Group$$callsetting.class);
    routes.put("circle", ARouter$$Group$$circle.class);
    routes.put("consult", ARouter$$Group$$consult.class);
    routes.put("croppicture", ARouter$$Group$$croppicture.class);
    routes.put("cycle", ARouter$$Group$$cycle.class);
    routes.put("deeplink", ARouter$$Group$$deeplink.class);
    routes.put("dialog", ARouter$$Group$$dialog.class);
    // "discover" and "discovery" are two distinct groups. The discover group also holds the cycle
    // provider paths registered in the app provider index.
    routes.put("discover", ARouter$$Group$$discover.class);
    routes.put("discovery", ARouter$$Group$$discovery.class);
    routes.put("doorvideo", ARouter$$Group$$doorvideo.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("house", ARouter$$Group$$house.class);
    routes.put("keymanager", ARouter$$Group$$keymanager.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("oppendoor", ARouter$$Group$$oppendoor.class);
    routes.put("parkLot", ARouter$$Group$$parkLot.class);
    routes.put("pick", ARouter$$Group$$pick.class);
    routes.put("propertyPay", ARouter$$Group$$propertyPay.class);
    routes.put("pwdmanager", ARouter$$Group$$pwdmanager.class);
    // "selfHelpAuth" and "syvovo" are separate groups. Neither key may be merged or recased
    // without also moving its routes.
    routes.put("selfHelpAuth", ARouter$$Group$$selfHelpAuth.class);
    routes.put("syvovo", ARouter$$Group$$syvovo.class);
    // This "service" group is separate from the "services" group registered by the bsh_app_base
    // root.
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("smartControl", ARouter$$Group$$smartControl.class);
    routes.put("visitorphoto", ARouter$$Group$$visitorphoto.class);
    routes.put("web", ARouter$$Group$$web.class);
    routes.put("ykq", ARouter$$Group$$ykq.class);
  }
}
