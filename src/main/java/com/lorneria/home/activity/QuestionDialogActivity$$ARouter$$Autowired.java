/*
 * Copies four string extras from QuestionDialogActivity's launch Intent into its fields through
 * ARouter's ISyringe hook; a missing extra leaves its field null. The title and summary keys have
 * no prefix, and "summary" is stored as content.
 */
package com.lorneria.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionDialogActivity substitute = (QuestionDialogActivity)target;
    // Like the NotificationDialogActivity keys, these carry OpenActivityUtil's "param_" prefix.
    substitute.questionnaireLogId = substitute.getIntent().getStringExtra("param_questionnaireLogId");
    substitute.url = substitute.getIntent().getStringExtra("param_url");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.content = substitute.getIntent().getStringExtra("summary");
  }
}
