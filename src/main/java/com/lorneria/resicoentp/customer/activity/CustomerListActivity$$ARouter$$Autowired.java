/*
 * Copies the string extras mCompanyId and mCooperationId from the launching intent into the
 * matching public fields of the CustomerListActivity passed to inject.
 */
package com.lorneria.resicoentp.customer.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomerListActivity substitute = (CustomerListActivity)target;
    // Each field is null when the intent carries no extra under that key.
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
  }
}
