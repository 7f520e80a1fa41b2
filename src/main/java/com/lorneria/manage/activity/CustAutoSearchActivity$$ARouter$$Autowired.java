/*
 * Copies three string extras from the launch intent of a CustAutoSearchActivity into its public
 * fields of the same names: mSelectCustName, mCooperationId and mClientId. If an extra is absent,
 * getStringExtra returns null and the field is left null.
 */
package com.lorneria.manage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustAutoSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustAutoSearchActivity substitute = (CustAutoSearchActivity)target;
    substitute.mSelectCustName = substitute.getIntent().getStringExtra("mSelectCustName");
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
    substitute.mClientId = substitute.getIntent().getStringExtra("mClientId");
  }
}
