/*
 * Fills EditAddressActivity's two routed string fields from its launching Intent. inject looks up
 * the SerializationService through ARouter, casts the target to the activity, and copies the
 * extras keyed "mAddressId" and "mCooperationId". A missing extra leaves its field null.
 */
package com.lorneria.resicoentp.address.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditAddressActivity substitute = (EditAddressActivity)target;
    substitute.mAddressId = substitute.getIntent().getStringExtra("mAddressId");
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
  }
}
