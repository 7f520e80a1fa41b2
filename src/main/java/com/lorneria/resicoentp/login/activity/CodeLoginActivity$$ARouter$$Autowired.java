/*
 * Fills CodeLoginActivity's route parameters when inject is given that activity: mLoginType,
 * mOutOtherMsg and mPhoneStr are each read from the launching Intent's string extra of the same
 * name. The target must be a CodeLoginActivity or the cast fails, and a missing extra sets its
 * field to null.
 */
package com.lorneria.resicoentp.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CodeLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CodeLoginActivity substitute = (CodeLoginActivity)target;
    substitute.mLoginType = substitute.getIntent().getStringExtra("mLoginType");
    substitute.mOutOtherMsg = substitute.getIntent().getStringExtra("mOutOtherMsg");
    substitute.mPhoneStr = substitute.getIntent().getStringExtra("mPhoneStr");
  }
}
