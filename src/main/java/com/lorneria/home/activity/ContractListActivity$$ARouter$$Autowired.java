/*
 * Copies launch extras from the intent of a ContractListActivity into its @Autowired fields when
 * ARouter injects it. mSelectId and mEntpId are read as strings, and a missing string extra leaves
 * null.
 */
package com.lorneria.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContractListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContractListActivity substitute = (ContractListActivity)target;
    substitute.mSelectId = substitute.getIntent().getStringExtra("mSelectId");
    substitute.mEntpId = substitute.getIntent().getStringExtra("mEntpId");
    // The field's current value is passed as the fallback, so a missing isFrame extra keeps the
    // declared default of false.
    substitute.isFrame = substitute.getIntent().getBooleanExtra("isFrame", substitute.isFrame);
  }
}
