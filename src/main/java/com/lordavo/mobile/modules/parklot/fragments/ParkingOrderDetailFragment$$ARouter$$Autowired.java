/*
 * Fills a ParkingOrderDetailFragment's parkingInfo, state and orderId from its arguments Bundle
 * during ARouter injection. parkingInfo is parsed from the data string only when a
 * SerializationService can be found through ARouter. Otherwise an error is logged and the field is
 * left unchanged. state and orderId are read from the Bundle in all cases.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.util.Log;


import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;


public class ParkingOrderDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ParkingOrderDetailFragment substitute = (ParkingOrderDetailFragment)target;
    if (null != serializationService) {
      // TypeWrapper's anonymous subclass keeps the VehicleParkingInfo type for parseObject.
      // getArguments() is dereferenced without a check, so an arguments Bundle must exist.
      substitute.parkingInfo = serializationService.<com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo>parseObject(substitute.getArguments().getString("data"), new TypeWrapper<com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mParkingInfo' in class 'ParkingOrderDetailFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // When "state" is absent, getInt falls back to the field's current value, keeping the default of 3.
    substitute.state = substitute.getArguments().getInt("state", substitute.state);
    // orderId becomes null when the key is absent, and initData treats that as a reason to close a
    // detail-mode screen.
    substitute.orderId = substitute.getArguments().getString("orderId");
  }
}
