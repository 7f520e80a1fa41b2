/*
 * Fills ListDtlActivity's fields from its launching intent. The invoice item list is parsed from
 * the "mInvoiceItems" string extra by ARouter's SerializationService into a List of
 * TicketInfoChildBean. The tax flag is read as a boolean extra. inject must run before initView,
 * because initView passes both fields to the adapter.
 */
package com.lorneria.ticket.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.ticket.bean.TicketInfoChildBean;

import java.util.List;

public class ListDtlActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ListDtlActivity substitute = (ListDtlActivity)target;
    // If no SerializationService is registered, mInvoiceItems keeps its prior value, which is null
    // unless set elsewhere, and only an error is logged.
    if (serializationService != null) {
      substitute.mInvoiceItems = serializationService.parseObject(substitute.getIntent().getStringExtra("mInvoiceItems"), new TypeWrapper<List<TicketInfoChildBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mInvoiceItems' in class 'ListDtlActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is the default, so a missing extra leaves mContainTax unchanged
    // (false on a fresh activity).
    substitute.mContainTax = substitute.getIntent().getBooleanExtra("mContainTax", substitute.mContainTax);
  }
}
