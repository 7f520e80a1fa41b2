/*
 * Fills AddGoodsActivity's mCompanyId from the launching intent's "mCompanyId" string extra when
 * ARouter injects the activity; without that extra the field is left null.
 */
package com.lorneria.resicoentp.ticket.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddGoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddGoodsActivity substitute = (AddGoodsActivity)target;
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
  }
}
