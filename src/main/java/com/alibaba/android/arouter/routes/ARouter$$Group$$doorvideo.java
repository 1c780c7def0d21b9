/*
 * Registers six routes of the doorvideo group: two activities, the call screen and the door list,
 * plus four fragments for incoming and outgoing calls in waiting and video states. All six share
 * priority -1 and a null parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.doorvideo.DoorListActivity;
import com.lordavo.mobile.modules.doorvideo.video.AccessVideoCallActivity;
import com.lordavo.mobile.modules.doorvideo.video.fragment.IncomingVideoFragment;
import com.lordavo.mobile.modules.doorvideo.video.fragment.IncomingWaitFragment;
import com.lordavo.mobile.modules.doorvideo.video.fragment.OutingVideoFragment;
import com.lordavo.mobile.modules.doorvideo.video.fragment.OutingWaitFragment;

import java.util.Map;

public class ARouter$$Group$$doorvideo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/doorvideo/call", RouteMeta.build(RouteType.ACTIVITY, AccessVideoCallActivity.class, "/doorvideo/call", "doorvideo", null, -1, Integer.MIN_VALUE));
    // Fragment routes resolve to a fragment instance instead of starting an activity, so these
    // four need a host to place them. None of them carries an extra value.
    atlas.put("/doorvideo/callincome/video", RouteMeta.build(RouteType.FRAGMENT, IncomingVideoFragment.class, "/doorvideo/callincome/video", "doorvideo", null, -1, Integer.MIN_VALUE));
    atlas.put("/doorvideo/callincome/wait", RouteMeta.build(RouteType.FRAGMENT, IncomingWaitFragment.class, "/doorvideo/callincome/wait", "doorvideo", null, -1, Integer.MIN_VALUE));
    atlas.put("/doorvideo/callout/video", RouteMeta.build(RouteType.FRAGMENT, OutingVideoFragment.class, "/doorvideo/callout/video", "doorvideo", null, -1, Integer.MIN_VALUE));
    atlas.put("/doorvideo/callout/wait", RouteMeta.build(RouteType.FRAGMENT, OutingWaitFragment.class, "/doorvideo/callout/wait", "doorvideo", null, -1, Integer.MIN_VALUE));
    // The door list is the only route in this group with a non-default extra, 6; the other five
    // keep Integer.MIN_VALUE.
    atlas.put("/doorvideo/list", RouteMeta.build(RouteType.ACTIVITY, DoorListActivity.class, "/doorvideo/list", "doorvideo", null, -1, 6));
  }
}
