/*
 * Fills MonthCardInfoAct.mData when the router injects the activity. It parses the intent extra
 * "data" into a MonthCardBean through the router's SerializationService. Without that service it
 * logs an error and leaves the field as it was.
 */
package com.lordavo.mobile.modules.parklot.ui;

import android.util.Log;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.lordavo.mobile.modules.parklot.bean.MonthCardBean;

/**
 * Fills MonthCardInfoAct by parsing the intent extra "data" as a MonthCardBean through the
 * router's SerializationService.
 */
public class MonthCardInfoAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  @SuppressWarnings("unchecked")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MonthCardInfoAct substitute = (MonthCardInfoAct)target;
    if (null != serializationService) {
      // MonthCardInfoAct.initData calls this before reading saved state, so a restored copy
      // replaces the value set here.
      substitute.mData = serializationService.<MonthCardBean>parseObject(substitute.getIntent().getStringExtra("data"), new com.alibaba.android.arouter.facade.model.TypeWrapper<MonthCardBean>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mData' in class 'MonthCardInfoAct' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
