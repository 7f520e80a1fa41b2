/*
 * Copies the launch Intent's extras into a TicketInfosActivity. The enterprise id and the
 * tax-discount flag are read directly. The two lists and the version bean arrive as JSON strings
 * and are parsed by a SerializationService, which is looked up from ARouter on every inject call.
 */
package com.lorneria.ticket.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.bean.WarnInfoBean;

import java.util.List;

public class TicketInfosActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on every call. When no service is registered, each of the three JSON fields below
    // keeps whatever value it already had, and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TicketInfosActivity substitute = (TicketInfosActivity)target;
    substitute.mEntpId = substitute.getIntent().getStringExtra("mEntpId");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type, so the parser can build a
      // List<TicketInfosBean> instead of untyped maps.
      substitute.mSelectDatas = serializationService.parseObject(substitute.getIntent().getStringExtra("mSelectDatas"), new TypeWrapper<List<TicketInfosBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mSelectDatas' in class 'TicketInfosActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.mTicketVersion = serializationService.parseObject(substitute.getIntent().getStringExtra("mTicketVersion"), new TypeWrapper<ValueLabelBean<Integer>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mTicketVersion' in class 'TicketInfosActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.mWarning = serializationService.parseObject(substitute.getIntent().getStringExtra("mWarning"), new TypeWrapper<List<WarnInfoBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mWarning' in class 'TicketInfosActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is the default, so a missing extra leaves the flag as it was.
    substitute.isTaxDiscount = substitute.getIntent().getBooleanExtra("isTaxDiscount", substitute.isTaxDiscount);
  }
}
