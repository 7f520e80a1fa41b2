/*
 * Copies the "mCompanyId" string extra of the launching Intent into the activity's field when
 * ARouter injection runs, after first looking up ARouter's serialization service.
 */
package com.lorneria.resicoentp.ticket.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddTicketInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AddTicketInfoActivity; any other object makes this cast throw
    // ClassCastException.
    AddTicketInfoActivity substitute = (AddTicketInfoActivity)target;
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
  }
}
