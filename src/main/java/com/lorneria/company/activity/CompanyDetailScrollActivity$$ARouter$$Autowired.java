/*
 * Copies launch extras into a CompanyDetailScrollActivity. mCompanyId becomes null without the
 * "mCompanyId" extra, and mType keeps its current value, 0 unless set earlier, when the "mType"
 * int extra is absent.
 */
package com.lorneria.company.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompanyDetailScrollActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompanyDetailScrollActivity substitute = (CompanyDetailScrollActivity)target;
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
    substitute.mType = substitute.getIntent().getIntExtra("mType", substitute.mType);
  }
}
