/*
 * Copies launch-intent extras into an InputCodeActivity when ARouter injects it: mTime and mType
 * keep their current values when their extras are absent, while mUserPhone becomes null without
 * its extra.
 */
package com.lorneria.resicoentp.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InputCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InputCodeActivity substitute = (InputCodeActivity)target;
    substitute.mTime = substitute.getIntent().getLongExtra("mTime", substitute.mTime);
    substitute.mUserPhone = substitute.getIntent().getStringExtra("mUserPhone");
    substitute.mType = substitute.getIntent().getIntExtra("mType", substitute.mType);
  }
}
