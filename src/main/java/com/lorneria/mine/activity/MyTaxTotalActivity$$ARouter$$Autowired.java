/*
 * Restores MyTaxTotalActivity's request object from the mReqParam intent extra. That extra holds a
 * serialized ReqMyTaxBean, which ARouter's SerializationService parses back. Unlike the sibling
 * classes, this one reads no amount extra.
 */
package com.lorneria.mine.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.mine.bean.ReqMyTaxBean;

public class MyTaxTotalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on each call and may be null.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyTaxTotalActivity substitute = (MyTaxTotalActivity)target;
    if (null != serializationService) {
      substitute.mReqParam = (serializationService.parseObject(substitute.getIntent().getStringExtra("mReqParam"), new TypeWrapper<ReqMyTaxBean>(){}.getType()));
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mReqParam' in class 'MyTaxTotalActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
