/*
 * Fills a ParkingEnterConfirmFragment's preEntryBean and watchHouseId from its arguments Bundle
 * when ARouter injects it. The data string becomes an object only through a SerializationService
 * found via ARouter. Without that service the bean is left as it was and an error is logged.
 * watchHouseId is read either way.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.util.Log;


import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ParkingEnterConfirmFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ParkingEnterConfirmFragment substitute = (ParkingEnterConfirmFragment)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full generic type to parseObject.
      // getArguments() is used without a null check, so the fragment needs an arguments Bundle
      // before injection.
      substitute.preEntryBean = serializationService.<com.lordavo.mobile.modules.parklot.bean.ParkingPreEntryBean>parseObject(substitute.getArguments().getString("data"), new TypeWrapper<com.lordavo.mobile.modules.parklot.bean.ParkingPreEntryBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'preEntryBean' in class 'ParkingEnterConfirmFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.watchHouseId = substitute.getArguments().getString("watchHouseId");
  }
}
