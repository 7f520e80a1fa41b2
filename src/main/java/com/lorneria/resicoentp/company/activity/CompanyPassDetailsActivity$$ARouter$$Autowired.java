/*
 * Reads the "mCompanyId" string extra from the launching intent of CompanyPassDetailsActivity into
 * its mCompanyId field. The field is null if the extra is absent. The SerializationService lookup
 * plays no part in reading this String.
 */
package com.lorneria.resicoentp.company.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompanyPassDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompanyPassDetailsActivity substitute = (CompanyPassDetailsActivity)target;
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
  }
}
