/*
 * ARouter injector for EntryCardDetailActivity. When the activity calls ARouter's inject, this
 * reads the "cardData" string extra and parses it into the cardInfo field through the app's
 * SerializationService. If that service is absent, an error is only logged and cardInfo stays
 * null, which the activity's null check handles.
 */
package com.lordavo.mobile.modules.keymanager;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnelix.sdk.model.Cardinfo;

public class EntryCardDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EntryCardDetailActivity substitute = (EntryCardDetailActivity)target;
    if (null != serializationService) {
      substitute.cardInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("cardData"), new TypeWrapper<Cardinfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'cardData' in class 'EntryCardDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
