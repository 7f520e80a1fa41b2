/*
 * Copies the intent extras mTitle, mType and mSource into the ForgetPwdActivity passed as target.
 * A missing mType extra keeps the field's current value, while a missing string extra sets its
 * field to null.
 */
package com.lorneria.resicoentp.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPwdActivity substitute = (ForgetPwdActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
    substitute.mType = substitute.getIntent().getIntExtra("mType", substitute.mType);
    substitute.mSource = substitute.getIntent().getStringExtra("mSource");
  }
}
