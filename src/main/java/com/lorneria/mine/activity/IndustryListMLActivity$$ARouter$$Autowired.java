/*
 * Fills IndustryListMLActivity's mSelectCodes from the launching intent by parsing its
 * "mSelectCodes" string extra into a List<String> through ARouter's registered
 * SerializationService.
 */
package com.lorneria.mine.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class IndustryListMLActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject; if none is registered, the field keeps its
    // old value and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IndustryListMLActivity substitute = (IndustryListMLActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full List<String> type, so the parser knows
      // the element type.
      substitute.mSelectCodes = serializationService.parseObject(substitute.getIntent().getStringExtra("mSelectCodes"), new TypeWrapper<List<String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mSelectCodes' in class 'IndustryListMLActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
