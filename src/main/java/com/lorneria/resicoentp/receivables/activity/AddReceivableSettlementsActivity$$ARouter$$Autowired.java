/*
 * Copies the launching Intent's extras into the five @Autowired fields of
 * AddReceivableSettlementsActivity when ARouter injects it, one getter per field.
 */
package com.lorneria.resicoentp.receivables.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddReceivableSettlementsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddReceivableSettlementsActivity substitute = (AddReceivableSettlementsActivity)target;
    // The field's own value is the default, so a missing extra leaves mCooperationListSize
    // unchanged (0 unless set earlier) instead of failing.
    substitute.mCooperationListSize = substitute.getIntent().getIntExtra("mCooperationListSize", substitute.mCooperationListSize);
    // Unlike the int, a missing string extra gives null, which replaces the "" initializer of
    // mPageFrom.
    substitute.mPageFrom = substitute.getIntent().getStringExtra("mPageFrom");
    substitute.mSelectContractId = substitute.getIntent().getStringExtra("mSelectContractId");
    substitute.mSelectCooperationEntpId = substitute.getIntent().getStringExtra("mSelectCooperationEntpId");
    substitute.mSelectCooperationId = substitute.getIntent().getStringExtra("mSelectCooperationId");
  }
}
