/*
 * Copies the "mContractId" string extra from the launching Intent into the contract detail
 * activity's field of the same name, after fetching the router's SerializationService.
 */
package com.lorneria.resicoentp.contract.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContractDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContractDetailsActivity substitute = (ContractDetailsActivity)target;
    // getStringExtra yields null when the extra was not supplied, and that null is stored as is.
    substitute.mContractId = substitute.getIntent().getStringExtra("mContractId");
  }
}
