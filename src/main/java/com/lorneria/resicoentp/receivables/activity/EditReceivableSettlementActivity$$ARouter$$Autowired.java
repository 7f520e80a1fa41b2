/*
 * Copies the two routing extras from the launching intent into an EditReceivableSettlementActivity
 * passed to inject.
 */
package com.lorneria.resicoentp.receivables.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditReceivableSettlementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditReceivableSettlementActivity substitute = (EditReceivableSettlementActivity)target;
    substitute.mReceivablesVoucherId = substitute.getIntent().getStringExtra("mReceivablesVoucherId");
    // When the extra is absent, the field keeps its current value, so an unset count stays 0.
    substitute.mCooperationListSize = substitute.getIntent().getIntExtra("mCooperationListSize", substitute.mCooperationListSize);
  }
}
