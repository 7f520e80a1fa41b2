/*
 * Looks up ARouter's serialization service, then copies the launch intent's "mSelectCooperationId"
 * string into the SelectEntpActivity field of that name. The target must be a SelectEntpActivity,
 * since it is cast without a check.
 */
package com.lorneria.resicoentp.receivables.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectEntpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectEntpActivity substitute = (SelectEntpActivity)target;
    substitute.mSelectCooperationId = substitute.getIntent().getStringExtra("mSelectCooperationId");
  }
}
