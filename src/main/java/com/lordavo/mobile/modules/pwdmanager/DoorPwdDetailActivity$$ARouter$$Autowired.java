/*
 * Fills the fields of a DoorPwdDetailActivity from its launching Intent and from the ARouter
 * service registry. The two password objects arrive as string extras. They are turned back into
 * typed objects through the SerializationService that ARouter provides. If none is registered,
 * each field is left untouched and an error is logged instead. The room and door services are then
 * looked up by interface. DoorPwdDetailActivity triggers this through
 * ARouter.getInstance().inject(this) before it reads any of these fields.
 */
package com.lordavo.mobile.modules.pwdmanager;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.jalnelix.sdk.model.PasswordOpenData;
import com.jalnelix.sdk.model.PasswordOpenInfo;

public class DoorPwdDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up again on every inject call rather than cached across
    // instances.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DoorPwdDetailActivity substitute = (DoorPwdDetailActivity)target;
    if(null != serializationService) {
      substitute.pwdInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("pwdData"), new TypeWrapper<PasswordOpenInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'pwdData' in class 'DoorPwdDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    
    if(null != serializationService) {
      substitute.pwdOpenData = serializationService.parseObject(substitute.getIntent().getStringExtra("pwdOpenData"), new TypeWrapper<PasswordOpenData>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'pwdOpenData' in class 'DoorPwdDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.roomService = ARouter.getInstance().navigation(RoomService.class);
    substitute.doorService = ARouter.getInstance().navigation(DoorService.class);
  }
}
