/*
 * Copies the route's intent extras into TicketCancelAndRejectActivity's fields: the cancel id as a
 * string, and the node and follow state as ints.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TicketCancelAndRejectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TicketCancelAndRejectActivity substitute = (TicketCancelAndRejectActivity)target;
    substitute.mInvoiceCancelId = substitute.getIntent().getStringExtra("mInvoiceCancelId");
    // If an int extra is absent, the field keeps its current value. A missing "mInvoiceCancelId"
    // leaves null.
    substitute.mNode = substitute.getIntent().getIntExtra("mNode", substitute.mNode);
    substitute.mFollowState = substitute.getIntent().getIntExtra("mFollowState", substitute.mFollowState);
  }
}
