/*
 * Copies InputContentActivity's injected fields from the launching Intent's extras, each read
 * under a key equal to its field name; inject must run once the activity has its Intent and before
 * any code reads those fields.
 */
package com.lorneria.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InputContentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InputContentActivity substitute = (InputContentActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
    substitute.mType = substitute.getIntent().getStringExtra("mType");
    substitute.mContent = substitute.getIntent().getStringExtra("mContent");
    substitute.mUserId = substitute.getIntent().getStringExtra("mUserId");
    // A missing int extra keeps the field's current value, which is 0 unless it was set earlier.
    substitute.mDefaultInt = substitute.getIntent().getIntExtra("mDefaultInt", substitute.mDefaultInt);
  }
}
