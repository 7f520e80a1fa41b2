/*
 * Copies three string extras from the launching Intent into AddContractActivity's public fields,
 * so inject must run before the activity reads mCompanyId, mCooperationId or mCompanyName.
 */
package com.lorneria.resicoentp.contract.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddContractActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddContractActivity substitute = (AddContractActivity)target;
    // An extra that is absent comes back as null, and that null overwrites the field.
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
    substitute.mCompanyName = substitute.getIntent().getStringExtra("mCompanyName");
  }
}
