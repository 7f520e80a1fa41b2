/*
 * Fills AddressNewActivity from its launching Intent. The cooperation id, address id and select
 * flag are read directly, while mData arrives as a serialized string that an ARouter
 * SerializationService parses into an AddressBean.
 */
package com.lorneria.manage.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.manage.bean.AddressBean;

public class AddressNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressNewActivity substitute = (AddressNewActivity)target;
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
    substitute.mAddrId = substitute.getIntent().getStringExtra("mAddrId");
    // When the extra is absent, the field keeps its current value, which is false unless set
    // elsewhere.
    substitute.mIsSelectItem = substitute.getIntent().getBooleanExtra("mIsSelectItem", substitute.mIsSelectItem);
    if (null != serializationService) {
      substitute.mData = serializationService.parseObject(substitute.getIntent().getStringExtra("mData"), new TypeWrapper<AddressBean>(){}.getType());
    } else {
      // Without a SerializationService, mData stays null, so the activity opens in create or fetch
      // mode instead of editing a passed bean.
      Log.e("ARouter::", "You want automatic inject the field 'mData' in class 'AddressNewActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
