/*
 * Fills a FilePreviewWithTypeActivity's fields from the extras of its Intent. The two titles are
 * read as plain strings, and the file-id list is read as a JSON string and parsed through
 * ARouter's SerializationService into a List of String.
 */
package com.lorneria.common.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class FilePreviewWithTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on every inject; if it yields null, mFileIds keeps its previous value and only an
    // error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FilePreviewWithTypeActivity substitute = (FilePreviewWithTypeActivity)target;
    substitute.mMidTitle = substitute.getIntent().getStringExtra("mMidTitle");
    substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
    if (null != serializationService) {
      substitute.mFileIds = serializationService.parseObject(substitute.getIntent().getStringExtra("mFileIds"), new TypeWrapper<List<String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mFileIds' in class 'FilePreviewWithTypeActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
