/*
 * Copies four string extras (company ID, cooperation ID, company name and final contract ID) from
 * the launching Intent into the contract list activity's fields of the same names, after fetching
 * the router's SerializationService. Any extra that is absent leaves its field null.
 */
package com.lorneria.resicoentp.contract.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContractListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContractListActivity substitute = (ContractListActivity)target;
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
    substitute.mCompanyName = substitute.getIntent().getStringExtra("mCompanyName");
    substitute.mFinalContractId = substitute.getIntent().getStringExtra("mFinalContractId");
  }
}
