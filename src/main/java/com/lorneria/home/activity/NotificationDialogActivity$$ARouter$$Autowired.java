/*
 * Fills NotificationDialogActivity's fields from its launch Intent through ARouter's ISyringe
 * hook. type keeps its current field value when the "type" extra is absent. Missing string extras
 * become null, and the "summary" extra is stored as content.
 */
package com.lorneria.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NotificationDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotificationDialogActivity substitute = (NotificationDialogActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.content = substitute.getIntent().getStringExtra("summary");
    substitute.questionnaireLogId = substitute.getIntent().getStringExtra("param_questionnaireLogId");
    substitute.url = substitute.getIntent().getStringExtra("param_url");
  }
}
