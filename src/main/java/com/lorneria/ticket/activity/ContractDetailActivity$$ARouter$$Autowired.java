/*
 * Copies the "mContractId" string extra from the launching Intent into ContractDetailActivity's
 * mContractId, which initData then passes to the presenter.
 */
package com.lorneria.ticket.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContractDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContractDetailActivity substitute = (ContractDetailActivity)target;
    // No default is given, and getStringExtra returns null for a missing extra, so mContractId is
    // null in that case.
    substitute.mContractId = substitute.getIntent().getStringExtra("mContractId");
  }
}
