/*
 * Registers eight provider implementations keyed by full interface name, so fetching a service by
 * its interface class resolves to these classes. Three keys are the router library's own hook
 * interfaces: object serialization, a fallback for routes it cannot find, and rewriting of paths
 * before lookup. The other five are app services for doors, rooms, a memory cache, door
 * permissions and a singleton.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.lordavo.mobile.business.doordusdk.DoorServiceImpl;
import com.lordavo.mobile.business.doordusdk.MemoryCacheServiceImpl;
import com.lordavo.mobile.business.doordusdk.RoomServiceImpl;
import com.lordavo.mobile.business.router.BPathReplaceService;
import com.lordavo.mobile.business.router.DegradeServiceImpl;
import com.lordavo.mobile.component.router.GsonSerializationService;
import com.lordavo.mobile.services.permission.DoorPermissionServiceImpl;
import com.lordavo.mobile.services.single.SingletonServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$bsh_app_base implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The serialization service converts object values to and from strings for the router. Its
    // group, "component", is mapped by the bsh_app_base root.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, GsonSerializationService.class, "/component/serialize/gson", "component", null, -1, Integer.MIN_VALUE));
    providers.put("com.alibaba.android.arouter.facade.service.DegradeService", RouteMeta.build(RouteType.PROVIDER, DegradeServiceImpl.class, "/common/degrade", "common", null, -1, Integer.MIN_VALUE));
    // Path replacement runs before the group is taken from the path, so a rewritten path must
    // still begin with a group listed in a root index.
    providers.put("com.alibaba.android.arouter.facade.service.PathReplaceService", RouteMeta.build(RouteType.PROVIDER, BPathReplaceService.class, "/common/pathreplace", "common", null, -1, Integer.MIN_VALUE));
    providers.put("com.lordavo.mobile.services.door.DoorPermissionService", RouteMeta.build(RouteType.PROVIDER, DoorPermissionServiceImpl.class, "/doorPermission/service", "doorPermission", null, -1, Integer.MIN_VALUE));
    providers.put("com.lordavo.mobile.services.door.MemoryCacheService", RouteMeta.build(RouteType.PROVIDER, MemoryCacheServiceImpl.class, "/doordusdk/service/cache", "doordusdk", null, -1, Integer.MIN_VALUE));
    providers.put("com.lordavo.mobile.services.door.DoorService", RouteMeta.build(RouteType.PROVIDER, DoorServiceImpl.class, "/doordusdk/service/door", "doordusdk", null, -1, Integer.MIN_VALUE));
    providers.put("com.lordavo.mobile.services.door.RoomService", RouteMeta.build(RouteType.PROVIDER, RoomServiceImpl.class, "/doordusdk/service/room", "doordusdk", null, -1, Integer.MIN_VALUE));
    // Same class and path as the PROVIDER route in the "services" group, so both the interface key
    // and "/services/singleton" resolve to SingletonServiceImpl.
    providers.put("com.lordavo.mobile.services.single.SingletonService", RouteMeta.build(RouteType.PROVIDER, SingletonServiceImpl.class, "/services/singleton", "services", null, -1, Integer.MIN_VALUE));
  }
}
