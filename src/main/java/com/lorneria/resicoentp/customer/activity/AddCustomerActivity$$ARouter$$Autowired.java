/*
 * Fills AddCustomerActivity's mCooperationId from the string extra of the same key in its
 * launching intent.
 */
package com.lorneria.resicoentp.customer.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddCustomerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddCustomerActivity substitute = (AddCustomerActivity)target;
    // getStringExtra gives null when the extra is absent, which leaves mCooperationId null.
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
  }
}
