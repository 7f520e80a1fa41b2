/*
 * Copies routed intent extras into a CompanyDetailsActivity. mCompanyId gets the "mCompanyId"
 * string extra, which is null when absent. mStatus gets the "mStatus" int extra and keeps its
 * current value when that extra is missing.
 */
package com.lorneria.resicoentp.company.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompanyDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompanyDetailsActivity substitute = (CompanyDetailsActivity)target;
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
    substitute.mStatus = substitute.getIntent().getIntExtra("mStatus", substitute.mStatus);
  }
}
