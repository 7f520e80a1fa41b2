/*
 * When ARouter injects a CodeLoginActivity, copies the launching intent's mPhoneStr, mLoginType
 * and mOutOtherMsg string extras into the fields of the same names; an absent extra leaves its
 * field null.
 */
package com.lorneria.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CodeLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CodeLoginActivity or the cast throws.
    CodeLoginActivity substitute = (CodeLoginActivity)target;
    substitute.mPhoneStr = substitute.getIntent().getStringExtra("mPhoneStr");
    substitute.mLoginType = substitute.getIntent().getStringExtra("mLoginType");
    substitute.mOutOtherMsg = substitute.getIntent().getStringExtra("mOutOtherMsg");
  }
}
