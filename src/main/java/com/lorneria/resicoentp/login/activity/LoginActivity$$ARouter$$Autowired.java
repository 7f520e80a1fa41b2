/*
 * Copies the string extras "mLoginType", "mOutOtherMsg" and "mPhoneStr" from the launching Intent
 * into the LoginActivity fields of the same names; an extra that is absent leaves its field null.
 */
package com.lorneria.resicoentp.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a LoginActivity, or this cast throws ClassCastException.
    LoginActivity substitute = (LoginActivity)target;
    substitute.mLoginType = substitute.getIntent().getStringExtra("mLoginType");
    substitute.mOutOtherMsg = substitute.getIntent().getStringExtra("mOutOtherMsg");
    substitute.mPhoneStr = substitute.getIntent().getStringExtra("mPhoneStr");
  }
}
