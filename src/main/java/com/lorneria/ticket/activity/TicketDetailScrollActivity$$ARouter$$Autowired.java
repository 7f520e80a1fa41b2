/*
 * Sets mId on a TicketDetailScrollActivity from the launching intent's "mId" string extra. Any
 * other target type fails the cast.
 */
package com.lorneria.ticket.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TicketDetailScrollActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TicketDetailScrollActivity substitute = (TicketDetailScrollActivity)target;
    // getStringExtra returns null when the intent has no "mId" extra.
    substitute.mId = substitute.getIntent().getStringExtra("mId");
  }
}
