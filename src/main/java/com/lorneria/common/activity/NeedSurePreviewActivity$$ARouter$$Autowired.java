/*
 * Copies the launch Intent's extras into the annotated fields of NeedSurePreviewActivity, matching
 * each field to an extra by its annotated key. String fields come from string extras, the file id
 * list from a serializable extra, and the confirmation flag from an int extra under the key
 * "needSure".
 */
package com.lorneria.common.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class NeedSurePreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NeedSurePreviewActivity substitute = (NeedSurePreviewActivity)target;
    substitute.mAttachmentId = substitute.getIntent().getStringExtra("mAttachmentId");
    substitute.mFileId = substitute.getIntent().getStringExtra("mFileId");
    // Unchecked cast: if the extra is absent the field becomes null, which getRemoteFile treats as
    // no id list.
    substitute.mFileIds = (ArrayList<String>) substitute.getIntent().getSerializableExtra("mFileIds");
    substitute.mName = substitute.getIntent().getStringExtra("mName");
    substitute.mTime = substitute.getIntent().getStringExtra("mTime");
    substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
    substitute.mUrl = substitute.getIntent().getStringExtra("mUrl");
    substitute.protocolId = substitute.getIntent().getStringExtra("protocolId");
    // The field's current value is the fallback, so without the extra it stays at its initial 0
    // and the confirmation panel stays hidden.
    substitute.protocolNeedSure = substitute.getIntent().getIntExtra("needSure", substitute.protocolNeedSure);
  }
}
