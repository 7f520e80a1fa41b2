/*
 * Fetches the ARouter SerializationService when ARouter injects into a GoodListActivity, then
 * copies the "mEntpId" string extra from its launching intent into its mEntpId field.
 */
package com.lorneria.ticket.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodListActivity substitute = (GoodListActivity)target;
    // If the intent carries no such extra, mEntpId becomes null.
    substitute.mEntpId = substitute.getIntent().getStringExtra("mEntpId");
  }
}
