/*
 * Copies the launching intent's string extra "mApplyCompanyName" into the
 * OpenTicketApplyCancelActivity field of the same name, which stays null when the intent lacks
 * that extra.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OpenTicketApplyCancelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // inject expects an OpenTicketApplyCancelActivity as target; any other object fails this cast
    // with a ClassCastException.
    OpenTicketApplyCancelActivity substitute = (OpenTicketApplyCancelActivity)target;
    substitute.mApplyCompanyName = substitute.getIntent().getStringExtra("mApplyCompanyName");
  }
}
