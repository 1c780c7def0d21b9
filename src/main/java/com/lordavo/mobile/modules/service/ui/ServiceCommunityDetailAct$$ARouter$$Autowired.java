/*
 * Fills ServiceCommunityDetailAct.mDetailData when ARouter.inject is called on it. It reads the
 * "mDetailData" string extra from the intent and parses it into a NoticeDetailData through the
 * app's registered SerializationService. If no such service is registered, it only logs an error
 * and leaves the field unchanged, so the activity then fetches the notice by id.
 */
package com.lordavo.mobile.modules.service.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnelix.sdk.model.NoticeDetailData;

public class ServiceCommunityDetailAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServiceCommunityDetailAct substitute = (ServiceCommunityDetailAct)target;
    if (null != serializationService) {
      substitute.mDetailData = serializationService.parseObject(substitute.getIntent().getStringExtra("mDetailData"), new TypeWrapper<NoticeDetailData>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mDetailData' in class 'ServiceCommunityDetailAct' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
