/*
 * Copies the launch intent's string extras mCompanyId and mCooperationId into the same-named
 * fields of the target activity when inject is called; the target must be an AddressListActivity
 * or the cast fails.
 */
package com.lorneria.resicoentp.address.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressListActivity substitute = (AddressListActivity)target;
    // getStringExtra returns null when the extra is absent, so a missing id leaves the field null.
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
  }
}
