/*
 * Fills DoorListActivity's two service fields when inject is called, looking each service up
 * through ARouter by its interface class.
 */
package com.lordavo.mobile.modules.doorvideo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;

public class DoorListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a DoorListActivity, because any other object makes this cast throw
    // ClassCastException.
    DoorListActivity substitute = (DoorListActivity)target;
    substitute.roomService = ARouter.getInstance().navigation(RoomService.class);
    substitute.doorService = ARouter.getInstance().navigation(DoorService.class);
  }
}
