/*
 * Copies the route's intent extras into the target activity's injected fields: five string extras
 * and one int extra, read by the same key names as the fields.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditApplyTicketActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditApplyTicketActivity substitute = (EditApplyTicketActivity)target;
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
    substitute.mCompanyName = substitute.getIntent().getStringExtra("mCompanyName");
    substitute.mCompanyTaxType = substitute.getIntent().getStringExtra("mCompanyTaxType");
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
    substitute.mInvoiceId = substitute.getIntent().getStringExtra("mInvoiceId");
    // getIntExtra keeps the field's current value, 0 unless set earlier, when the caller passed no
    // mNode extra.
    substitute.mNode = substitute.getIntent().getIntExtra("mNode", substitute.mNode);
  }
}
