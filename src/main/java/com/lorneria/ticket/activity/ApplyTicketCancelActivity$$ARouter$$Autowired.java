/*
 * Fills ApplyTicketCancelActivity.mData when inject is called. It fetches a SerializationService
 * from ARouter and parses the intent's "mData" string extra into an InvoiceDtlBean. If no such
 * service is available, it only logs an error and leaves mData unchanged.
 */
package com.lorneria.ticket.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.ticket.bean.InvoiceDtlBean;

public class ApplyTicketCancelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyTicketCancelActivity substitute = (ApplyTicketCancelActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic InvoiceDtlBean type available at
      // runtime for the parser.
      substitute.mData = serializationService.parseObject(substitute.getIntent().getStringExtra("mData"), new TypeWrapper<InvoiceDtlBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mData' in class 'ApplyTicketCancelActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
