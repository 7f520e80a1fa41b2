/*
 * Fills TaxManagementCounthActivity's mQueryMap from the launching intent through ARouter's
 * injection hook. inject looks up a SerializationService through ARouter. Only when one exists
 * does it parse the intent's "mQueryMap" string extra into a Map<String, Object>. Without a
 * service it logs an error and leaves the field as it was initialised, an empty HashMap.
 */
package com.lorneria.resicoentp.tax_reward.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

public class TaxManagementCounthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaxManagementCounthActivity substitute = (TaxManagementCounthActivity)target;
    if (null != serializationService) {
      substitute.mQueryMap = serializationService.<Map<String, Object>>parseObject(substitute.getIntent().getStringExtra("mQueryMap"), new TypeWrapper<Map<String, Object>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mQueryMap' in class 'TaxManagementCounthActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
