/*
 * Fills CheckListTicketAddActivity's routed fields from its launching Intent. The router's
 * SerializationService parses mListBean from a string extra, while mPos and mIsElectric are read
 * directly. Without a registered SerializationService, mListBean keeps its current value and an
 * error is logged.
 */
package com.lorneria.ticket.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.ticket.bean.InvoiceNullifyListBean;

public class CheckListTicketAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckListTicketAddActivity substitute = (CheckListTicketAddActivity)target;
    if (null != serializationService) {
      // The bean travels as a serialized string and is turned back into an InvoiceNullifyListBean
      // through the type captured by the anonymous TypeWrapper.
      substitute.mListBean = serializationService.parseObject(substitute.getIntent().getStringExtra("mListBean"), new TypeWrapper<InvoiceNullifyListBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mListBean' in class 'CheckListTicketAddActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Passing the current field as the default keeps its value when the extra is missing, so mPos
    // stays 0 if no "mPos" extra was put.
    substitute.mPos = substitute.getIntent().getIntExtra("mPos", substitute.mPos);
    substitute.mIsElectric = substitute.getIntent().getBooleanExtra("mIsElectric", substitute.mIsElectric);
  }
}
