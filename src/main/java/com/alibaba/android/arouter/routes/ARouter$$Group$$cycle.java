/*
 * Registers the five activity routes of the cycle group, all with priority -1, no parameter types
 * and the unset extra Integer.MIN_VALUE. Keys and stored paths match because every key is already
 * lower-case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.cycle.CircleUserInfoActivity;
import com.lordavo.mobile.modules.cycle.DynamicDetailActivity;
import com.lordavo.mobile.modules.cycle.NewMessageActivity;
import com.lordavo.mobile.modules.cycle.PushNewMessageActivity;
import com.lordavo.mobile.modules.publish.MyPostActivity;

import java.util.Map;

public class ARouter$$Group$$cycle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cycle/dynamic/detail", RouteMeta.build(RouteType.ACTIVITY, DynamicDetailActivity.class, "/cycle/dynamic/detail", "cycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/cycle/newmsg/list", RouteMeta.build(RouteType.ACTIVITY, NewMessageActivity.class, "/cycle/newmsg/list", "cycle", null, -1, Integer.MIN_VALUE));
    // MyPostActivity belongs to the publish module, yet it is still registered under the cycle
    // group. The group stored is "cycle", taken from the path prefix rather than from the class's
    // package.
    atlas.put("/cycle/publish/mylist", RouteMeta.build(RouteType.ACTIVITY, MyPostActivity.class, "/cycle/publish/mylist", "cycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/cycle/push/new", RouteMeta.build(RouteType.ACTIVITY, PushNewMessageActivity.class, "/cycle/push/new", "cycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/cycle/user/detail", RouteMeta.build(RouteType.ACTIVITY, CircleUserInfoActivity.class, "/cycle/user/detail", "cycle", null, -1, Integer.MIN_VALUE));
  }
}
