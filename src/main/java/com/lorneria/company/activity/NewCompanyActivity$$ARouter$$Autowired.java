/*
 * Copies launch extras into a NewCompanyActivity. mSource stays TYPE_NEW, its field initializer,
 * unless an "mSource" int extra is present; mCompanyId and mCompanyName become null when their
 * string extras are missing.
 */
package com.lorneria.company.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewCompanyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewCompanyActivity substitute = (NewCompanyActivity)target;
    substitute.mSource = substitute.getIntent().getIntExtra("mSource", substitute.mSource);
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
    substitute.mCompanyName = substitute.getIntent().getStringExtra("mCompanyName");
  }
}
