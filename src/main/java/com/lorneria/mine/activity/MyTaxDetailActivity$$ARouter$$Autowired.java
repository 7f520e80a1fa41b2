/*
 * Fills MyTaxDetailActivity's launch arguments from its intent. mReqParam arrives as a serialized
 * string, which ARouter's SerializationService turns back into a ReqMyTaxBean. mTotalAmt is read
 * as a plain string extra.
 */
package com.lorneria.mine.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.mine.bean.ReqMyTaxBean;

public class MyTaxDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyTaxDetailActivity substitute = (MyTaxDetailActivity)target;
    if (null != serializationService) {
      substitute.mReqParam = (serializationService.parseObject(substitute.getIntent().getStringExtra("mReqParam"), new TypeWrapper<ReqMyTaxBean>(){}.getType()));
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mReqParam' in class 'MyTaxDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // This is null when the caller passed no such extra.
    substitute.mTotalAmt = substitute.getIntent().getStringExtra("mTotalAmt");
  }
}
