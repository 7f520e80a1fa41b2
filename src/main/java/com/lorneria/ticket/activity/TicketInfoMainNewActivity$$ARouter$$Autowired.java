/*
 * Copies launch extras from the Intent of the TicketInfoMainNewActivity passed to inject into that
 * activity's public fields. Missing int, boolean and double extras fall back to the field's
 * current value, so defaults set in the activity survive; mEntpId is read without a default.
 * mEditData arrives as a string and is parsed into a TicketInfoChildBean through the router's
 * SerializationService. When no such service is registered, mEditData is left untouched and only
 * an error is logged.
 */
package com.lorneria.ticket.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.ticket.bean.TicketInfoChildBean;

public class TicketInfoMainNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call instead of being kept from an earlier
    // call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TicketInfoMainNewActivity substitute = (TicketInfoMainNewActivity)target;
    substitute.mPos = substitute.getIntent().getIntExtra("mPos", substitute.mPos);
    substitute.mPosChild = substitute.getIntent().getIntExtra("mPosChild", substitute.mPosChild);
    substitute.mEntpId = substitute.getIntent().getStringExtra("mEntpId");
    if (null != serializationService) {
      substitute.mEditData = serializationService.parseObject(substitute.getIntent().getStringExtra("mEditData"), new TypeWrapper<TicketInfoChildBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mEditData' in class 'TicketInfoMainNewActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.isContainTax = substitute.getIntent().getBooleanExtra("isContainTax", substitute.isContainTax);
    substitute.mSplitVersion = substitute.getIntent().getDoubleExtra("mSplitVersion", substitute.mSplitVersion);
    substitute.isLastOn = substitute.getIntent().getBooleanExtra("isLastOn", substitute.isLastOn);
    substitute.isTaxDiscount = substitute.getIntent().getBooleanExtra("isTaxDiscount", substitute.isTaxDiscount);
  }
}
