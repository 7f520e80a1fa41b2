/*
 * Fills mSelectId of a CustListActivity from the string extra of the same name when ARouter
 * injects it. A missing extra leaves the field null.
 */
package com.lorneria.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustListActivity substitute = (CustListActivity)target;
    substitute.mSelectId = substitute.getIntent().getStringExtra("mSelectId");
  }
}
