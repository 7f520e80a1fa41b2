/*
 * Fills ProtocolPreviewActivity's fields from its launching intent: protocolId from the
 * "protocolId" string extra, and needSure from the "needSure" int extra.
 */
package com.lorneria.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProtocolPreviewActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProtocolPreviewActivity substitute = (ProtocolPreviewActivity)target;
    substitute.protocolId = substitute.getIntent().getStringExtra("protocolId");
    // When the extra is absent the field's current value is passed back as the default, so
    // needSure stays 0 unless the caller sets it.
    substitute.needSure = substitute.getIntent().getIntExtra("needSure", substitute.needSure);
  }

}
