/*
 * Reads MyTaxNowActivity's launch arguments from its intent. The request object is rebuilt from a
 * serialized string extra through ARouter's SerializationService. The total amount text is copied
 * as a plain string.
 */
package com.lorneria.mine.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.mine.bean.ReqMyTaxBean;

public class MyTaxNowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched again on each inject call. It may be null when no implementation is registered.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyTaxNowActivity substitute = (MyTaxNowActivity)target;
    if (null != serializationService) {
      substitute.mReqParam = (serializationService.parseObject(substitute.getIntent().getStringExtra("mReqParam"), new TypeWrapper<ReqMyTaxBean>(){}.getType()));
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mReqParam' in class 'MyTaxNowActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // This is null if the caller passed no such extra, and the header then shows 0.00.
    substitute.mTotalAmtStr = substitute.getIntent().getStringExtra("mTotalAmtStr");
  }
}
