/*
 * Copies the mInvoiceCancelId, mNode and mFollowState intent extras into a
 * TicketCancelDetailsActivity when ARouter injects it. A missing string extra leaves null, and a
 * missing int extra keeps the field's current value.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TicketCancelDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TicketCancelDetailsActivity substitute = (TicketCancelDetailsActivity)target;
    substitute.mInvoiceCancelId = substitute.getIntent().getStringExtra("mInvoiceCancelId");
    substitute.mNode = substitute.getIntent().getIntExtra("mNode", substitute.mNode);
    substitute.mFollowState = substitute.getIntent().getIntExtra("mFollowState", substitute.mFollowState);
  }
}
