/*
 * Fills BillPayResultFragment.mData by parsing the "data" argument, a JSON string, into a
 * BillPayResultBean through the SerializationService that ARouter provides. It runs when the
 * fragment calls ARouter.getInstance().inject(this). With no such service it logs an error and
 * leaves mData unchanged.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.lordavo.mobile.modules.propertypay.bean.BillPayResultBean;

public class BillPayResultFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillPayResultFragment substitute = (BillPayResultFragment)target;
    if (null != serializationService) {
      // getArguments() must be non-null here, so the fragment has to be opened with an arguments
      // bundle.
      substitute.mData = serializationService.parseObject(substitute.getArguments().getString("data"), new TypeWrapper<BillPayResultBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mData' in class 'BillPayResultFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
