/*
 * Copies the Intent extras "mCustomerId" and "mCooperationId" into the activity's fields of the
 * same names when ARouter injects it. getStringExtra gives null for an absent extra, so a missing
 * key leaves that field null.
 */
package com.lorneria.resicoentp.customer.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditCustomerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditCustomerActivity substitute = (EditCustomerActivity)target;
    substitute.mCustomerId = substitute.getIntent().getStringExtra("mCustomerId");
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
  }
}
