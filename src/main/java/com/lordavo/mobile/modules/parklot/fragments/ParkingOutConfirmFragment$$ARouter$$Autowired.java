/*
 * Fills ParkingOutConfirmFragment.mParkingInfo when the router injects the fragment. It looks up
 * the router's SerializationService and parses the "data" argument string into a
 * VehicleParkingInfo. Without that service it only logs an error, and the field keeps its old
 * value.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;


/**
 * Fills route arguments into ParkingOutConfirmFragment by parsing the JSON argument "data" as a
 * VehicleParkingInfo.
 */
public class ParkingOutConfirmFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  @SuppressWarnings("unchecked")
  public void inject(Object target) {
    // The service is fetched again on each inject call, so a service registered later is still
    // found.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ParkingOutConfirmFragment substitute = (ParkingOutConfirmFragment)target;
    if (null != serializationService) {
      // getArguments() is null for a fragment created without an arguments bundle, and then
      // getString throws NullPointerException. The TypeWrapper subclass carries the full generic
      // type to parseObject.
      substitute.mParkingInfo = serializationService.<VehicleParkingInfo>parseObject(substitute.getArguments().getString("data"), new com.alibaba.android.arouter.facade.model.TypeWrapper<VehicleParkingInfo>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mParkingInfo' in class 'ParkingOutConfirmFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
