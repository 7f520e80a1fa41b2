/*
 * Injector that ARouter calls to fill IndexVideoActivity's autowired fields. It casts the target
 * and copies two string extras from its launching intent. A missing extra leaves the field null.
 */
package com.lorneria.resicoentp.index_video.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IndexVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IndexVideoActivity substitute = (IndexVideoActivity)target;
    // The extra keys equal the field names, matching the withString keys VideoListActivity uses
    // when it navigates here.
    substitute.mFrontUrl = substitute.getIntent().getStringExtra("mFrontUrl");
    substitute.mOperationUrl = substitute.getIntent().getStringExtra("mOperationUrl");
  }
}
