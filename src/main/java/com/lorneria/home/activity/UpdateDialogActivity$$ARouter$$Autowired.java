/*
 * Fills the update dialog's fields from its launch intent when ARouter injects the activity,
 * reading the force flag, the update content, the version and the package url under the keys
 * shown.
 */
package com.lorneria.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the update fields from the extras UpdateHandle passes.
 */
public class UpdateDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdateDialogActivity substitute = (UpdateDialogActivity)target;
    // A missing isForce extra leaves the field's current value, while the three strings become
    // null when their extras are absent.
    substitute.isForce = substitute.getIntent().getBooleanExtra("isForce", substitute.isForce);
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.version = substitute.getIntent().getStringExtra("version");
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
