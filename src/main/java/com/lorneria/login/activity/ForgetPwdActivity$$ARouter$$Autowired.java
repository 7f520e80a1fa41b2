/*
 * When ARouter injects a ForgetPwdActivity, sets mType from the intent's int extra and keeps the
 * field's current value when that extra is absent. It sets mPhoneStr from the string extra, which
 * is null when absent.
 */
package com.lorneria.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPwdActivity substitute = (ForgetPwdActivity)target;
    substitute.mType = substitute.getIntent().getIntExtra("mType", substitute.mType);
    substitute.mPhoneStr = substitute.getIntent().getStringExtra("mPhoneStr");
  }
}
