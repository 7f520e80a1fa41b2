/*
 * Fills InputCancelReasonActivity's three data fields from its launch Intent. Each field is read
 * as a string extra under its own name and parsed into its declared type by the
 * SerializationService found through ARouter. When no service is found, the fields keep their
 * prior values and one error is logged per field instead.
 */
package com.lorneria.ticket.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.InvoiceNullifyListBean;
import com.lorneria.ticket.bean.TicketInfosBean;

import java.util.List;

public class InputCancelReasonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call; the field only keeps the latest lookup.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InputCancelReasonActivity substitute = (InputCancelReasonActivity)target;
    if (null != serializationService) {
      substitute.mData = serializationService.parseObject(substitute.getIntent().getStringExtra("mData"), new TypeWrapper<InvoiceDtlBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mData' in class 'InputCancelReasonActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full generic type, so the JSON is parsed as
      // a List of TicketInfosBean rather than a raw list.
      substitute.mTicketData = serializationService.parseObject(substitute.getIntent().getStringExtra("mTicketData"), new TypeWrapper<List<TicketInfosBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mTicketData' in class 'InputCancelReasonActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.mListTicketData = serializationService.parseObject(substitute.getIntent().getStringExtra("mListTicketData"), new TypeWrapper<List<InvoiceNullifyListBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mListTicketData' in class 'InputCancelReasonActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
