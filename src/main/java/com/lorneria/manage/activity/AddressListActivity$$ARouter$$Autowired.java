/*
 * Copies the string extras mCooperationId, mEntpId and mSelectId from the launching Intent into
 * the matching fields of AddressListActivity when ARouter injects it; an extra missing from the
 * Intent leaves its field null.
 */
package com.lorneria.manage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AddressListActivity, or this cast throws ClassCastException.
    AddressListActivity substitute = (AddressListActivity)target;
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
    substitute.mEntpId = substitute.getIntent().getStringExtra("mEntpId");
    substitute.mSelectId = substitute.getIntent().getStringExtra("mSelectId");
  }
}
