/*
 * Copies the four string extras mCompanyId, mCompanyName, mCompanyTaxType and mCooperationId from
 * the Intent that started ApplyTicketActivity into its public fields of the same names. Any extra
 * the caller did not put in leaves its field null.
 */
package com.lorneria.resicoentp.ticket.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyTicketActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // A SerializationService is looked up through ARouter each time inject runs, before any field
    // is filled.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyTicketActivity substitute = (ApplyTicketActivity)target;
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
    substitute.mCompanyName = substitute.getIntent().getStringExtra("mCompanyName");
    substitute.mCompanyTaxType = substitute.getIntent().getStringExtra("mCompanyTaxType");
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
  }
}
