/*
 * Copies mSelectId, mCustomerId and mSource from the launch intent of an EntpListActivity into its
 * fields when ARouter injects it. The two ids are read as strings and mSource as an int.
 */
package com.lorneria.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EntpListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EntpListActivity substitute = (EntpListActivity)target;
    substitute.mSelectId = substitute.getIntent().getStringExtra("mSelectId");
    substitute.mCustomerId = substitute.getIntent().getStringExtra("mCustomerId");
    // The fallback is the field's own value, 0 or SOURCE_HOME, when the extra is absent.
    substitute.mSource = substitute.getIntent().getIntExtra("mSource", substitute.mSource);
  }
}
