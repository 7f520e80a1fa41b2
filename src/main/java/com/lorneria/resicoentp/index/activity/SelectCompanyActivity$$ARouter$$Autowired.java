/*
 * Copies the "mCompanyId" and "mResourceDatasStr" string extras from SelectCompanyActivity's
 * launching intent into its fields of the same names. initView parses mResourceDatasStr, so
 * injection has to happen before it runs.
 */
package com.lorneria.resicoentp.index.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectCompanyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectCompanyActivity substitute = (SelectCompanyActivity)target;
    substitute.mCompanyId = substitute.getIntent().getStringExtra("mCompanyId");
    substitute.mResourceDatasStr = substitute.getIntent().getStringExtra("mResourceDatasStr");
  }
}
