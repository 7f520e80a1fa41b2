/*
 * Fills NewCustomerActivity's routed fields from the launching intent's extras, keyed by the field
 * names. A missing string extra leaves that id null, and a missing client id puts the activity in
 * add mode; a missing boolean keeps the field's current value, true by default.
 */
package com.lorneria.manage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewCustomerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewCustomerActivity substitute = (NewCustomerActivity)target;
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
    substitute.mClientId = substitute.getIntent().getStringExtra("mClientId");
    substitute.showAddressRelation = substitute.getIntent().getBooleanExtra("showAddressRelation", substitute.showAddressRelation);
  }
}
