/*
 * Copies the string extra "mCooperationId" from the target activity's launching intent into its
 * mCooperationId field when ARouter calls inject; if that extra is absent, the field becomes null.
 */
package com.lorneria.resicoentp.address.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddAddressActivity substitute = (AddAddressActivity)target;
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
  }
}
