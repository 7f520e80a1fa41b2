/*
 * Copies launch-intent extras into the FilePreviewActivity given to inject. Each string extra is
 * read under the same key as the field it fills, except protocolNeedSure, which is read from the
 * key "needSure".
 */
package com.lorneria.common.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FilePreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FilePreviewActivity substitute = (FilePreviewActivity)target;
    substitute.mAttachmentId = substitute.getIntent().getStringExtra("mAttachmentId");
    substitute.mFileId = substitute.getIntent().getStringExtra("mFileId");
    substitute.mName = substitute.getIntent().getStringExtra("mName");
    substitute.mTime = substitute.getIntent().getStringExtra("mTime");
    substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
    substitute.mUrl = substitute.getIntent().getStringExtra("mUrl");
    substitute.protocolId = substitute.getIntent().getStringExtra("protocolId");
    // getIntExtra falls back to the field's current value. With no "needSure" extra the field
    // keeps the activity's initializer of 0.
    substitute.protocolNeedSure = substitute.getIntent().getIntExtra("needSure", substitute.protocolNeedSure);
  }
}
