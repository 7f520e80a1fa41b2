/*
 * Fills TicketDetailsActivity's mInvoiceId and mNode from the launching intent's extras of the
 * same names.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TicketDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TicketDetailsActivity substitute = (TicketDetailsActivity)target;
    substitute.mInvoiceId = substitute.getIntent().getStringExtra("mInvoiceId");
    // If "mNode" is absent, the field keeps its current value. A missing "mInvoiceId" yields null.
    substitute.mNode = substitute.getIntent().getIntExtra("mNode", substitute.mNode);
  }
}
