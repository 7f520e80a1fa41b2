/*
 * Copies three string extras from the launching Intent into the same-named public fields of
 * SerchGoodsNodeActivity. Each key equals its field name, and an extra that is absent leaves its
 * field null. The target is cast to that activity, so any other object fails with a
 * ClassCastException.
 */
package com.lorneria.resicoentp.ticket.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SerchGoodsNodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SerchGoodsNodeActivity substitute = (SerchGoodsNodeActivity)target;
    
    substitute.mCompanyId = (java.lang.String)substitute.getIntent().getStringExtra("mCompanyId");
    
    substitute.mSearchKey = (java.lang.String)substitute.getIntent().getStringExtra("mSearchKey");
    
    substitute.mBroadId = (java.lang.String)substitute.getIntent().getStringExtra("mBroadId");
    
  }
}
