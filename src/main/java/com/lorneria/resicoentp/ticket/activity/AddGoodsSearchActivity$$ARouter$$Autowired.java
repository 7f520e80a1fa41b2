/*
 * ARouter field injector for AddGoodsSearchActivity: inject casts the target to that activity and
 * copies the intent's string extras "mCompanyId" and "mSearchKey" into the matching public fields,
 * leaving null wherever an extra is absent.
 */
package com.lorneria.resicoentp.ticket.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddGoodsSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not an AddGoodsSearchActivity throws ClassCastException here, before a
    // field is touched.
    AddGoodsSearchActivity substitute = (AddGoodsSearchActivity)target;
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
    substitute.mSearchKey = substitute.getIntent().getStringExtra("mSearchKey");
  }
}
