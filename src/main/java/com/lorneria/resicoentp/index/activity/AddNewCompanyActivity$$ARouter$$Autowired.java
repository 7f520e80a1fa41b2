/*
 * Fills AddNewCompanyActivity's two @Autowired fields from its launching Intent when inject is
 * called. mCooperationId is copied straight from a string extra. mCooperationList is parsed from a
 * JSON string extra by the app's SerializationService.
 */
package com.lorneria.resicoentp.index.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;

import java.util.List;

public class AddNewCompanyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on every inject. If no SerializationService is registered this is null, the list
    // is left unchanged and an error is logged instead.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddNewCompanyActivity substitute = (AddNewCompanyActivity)target;
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full generic type List<ValueLabelStrBean>,
      // so the parser gets more than a bare List.
      substitute.mCooperationList = serializationService.parseObject(substitute.getIntent().getStringExtra("mCooperationList"), new TypeWrapper<List<ValueLabelStrBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mCooperationList' in class 'AddNewCompanyActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
