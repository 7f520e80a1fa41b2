/*
 * Copies three string extras from the launch intent of a ContrListByEntpIdActivity into its public
 * fields of the same names: mCooperationId, mEntpId and mSelectContrId. If an extra is absent,
 * getStringExtra returns null and the field is left null.
 */
package com.lorneria.manage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContrListByEntpIdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContrListByEntpIdActivity substitute = (ContrListByEntpIdActivity)target;
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
    substitute.mEntpId = substitute.getIntent().getStringExtra("mEntpId");
    substitute.mSelectContrId = substitute.getIntent().getStringExtra("mSelectContrId");
  }
}
