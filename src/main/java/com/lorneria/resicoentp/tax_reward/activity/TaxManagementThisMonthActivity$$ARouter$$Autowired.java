/*
 * Fills the activity's mQueryMap from the intent extra "mQueryMap", which is read as a string and
 * parsed into a Map<String, Object> by the SerializationService that ARouter finds.
 */
package com.lorneria.resicoentp.tax_reward.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

public class TaxManagementThisMonthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call and stored in the field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaxManagementThisMonthActivity substitute = (TaxManagementThisMonthActivity)target;
    // With no service the field keeps its current value, normally the empty map from its
    // initializer, and only an error is logged.
    if (null != serializationService) {
      substitute.mQueryMap = serializationService.parseObject(substitute.getIntent().getStringExtra("mQueryMap"), new TypeWrapper<Map<String, Object>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mQueryMap' in class 'TaxManagementThisMonthActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
