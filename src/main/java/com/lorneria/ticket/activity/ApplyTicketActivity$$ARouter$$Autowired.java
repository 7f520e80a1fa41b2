/*
 * ARouter runs this injector for ApplyTicketActivity. It copies the string extras mCooperationId
 * and mEntpId from the launching Intent into the activity's public fields of the same names. The
 * SerializationService is fetched and stored but is not used for these plain strings. An absent
 * extra leaves its field null.
 */
package com.lorneria.ticket.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyTicketActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyTicketActivity substitute = (ApplyTicketActivity)target;
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
    substitute.mEntpId = substitute.getIntent().getStringExtra("mEntpId");
  }
}
