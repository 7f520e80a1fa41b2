/*
 * Copies the mCooperationListSize int extra from the launching intent of an
 * AddReceivableVouchersActivity into that activity's field of the same name, after fetching a
 * SerializationService through ARouter.
 */
package com.lorneria.resicoentp.receivables.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddReceivableVouchersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddReceivableVouchersActivity substitute = (AddReceivableVouchersActivity)target;
    // The field's current value is the default, so a missing extra leaves it unchanged, which is
    // zero on a fresh instance since the field has no initializer.
    substitute.mCooperationListSize = substitute.getIntent().getIntExtra("mCooperationListSize", substitute.mCooperationListSize);
  }
}
