/*
 * Registers seven activity routes under the "login" group into the caller's path-to-RouteMeta map.
 * None declare parameters, and all share priority -1 and the last argument Integer.MIN_VALUE
 * (-2147483648). The entries therefore differ only in path and destination class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.login.ui.LoginActivity;
import com.lordavo.mobile.modules.login.ui.LoginBindThirdAct;
import com.lordavo.mobile.modules.login.ui.LoginCodeAct;
import com.lordavo.mobile.modules.login.ui.LoginPasswordAct;
import com.lordavo.mobile.modules.login.ui.LoginRegisterOrVerifyOrFindOrBandAct;
import com.lordavo.mobile.modules.login.ui.LoginSetPwdAct;
import com.lordavo.mobile.modules.login.ui.LoginVerifyCodeAct;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Some keys here are already lower-case ("/login/codeact"), so key and stored path match. For
    // camel-case keys such as "/login/loginBindThird", the stored path is a lower-cased copy, and
    // only the key indexes the map.
    atlas.put("/login/codeact", RouteMeta.build(RouteType.ACTIVITY, LoginCodeAct.class, "/login/codeact", "login", null, -1, -2147483648));
    atlas.put("/login/loginBindThird", RouteMeta.build(RouteType.ACTIVITY, LoginBindThirdAct.class, "/login/loginbindthird", "login", null, -1, -2147483648));
    atlas.put("/login/loginVerifyCode", RouteMeta.build(RouteType.ACTIVITY, LoginVerifyCodeAct.class, "/login/loginverifycode", "login", null, -1, -2147483648));
    atlas.put("/login/loginact", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/loginact", "login", null, -1, -2147483648));
    atlas.put("/login/passwordact", RouteMeta.build(RouteType.ACTIVITY, LoginPasswordAct.class, "/login/passwordact", "login", null, -1, -2147483648));
    // The key "/login/resetPassword" points at LoginRegisterOrVerifyOrFindOrBandAct, so a
    // destination class cannot be inferred from its path.
    atlas.put("/login/resetPassword", RouteMeta.build(RouteType.ACTIVITY, LoginRegisterOrVerifyOrFindOrBandAct.class, "/login/resetpassword", "login", null, -1, -2147483648));
    atlas.put("/login/setpwdact", RouteMeta.build(RouteType.ACTIVITY, LoginSetPwdAct.class, "/login/setpwdact", "login", null, -1, -2147483648));
  }
}
