/*
 * Reads the cancellation record id from the intent's "mId" string extra into the activity, which
 * initData later passes to the presenter. An absent extra leaves mId null.
 */
package com.lorneria.ticket.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TicketCancelDetailScrollActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TicketCancelDetailScrollActivity substitute = (TicketCancelDetailScrollActivity)target;
    substitute.mId = substitute.getIntent().getStringExtra("mId");
  }
}
