/*
 * Copies the launching intent's "mTitle" string extra into ImageListActivity.mTitle, and looks up
 * ARouter's SerializationService on each inject call.
 */
package com.lorneria.resicoentp.base.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImageListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast requires target to be an ImageListActivity; a missing extra leaves mTitle null.
        ImageListActivity substitute = (ImageListActivity)target;
        substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
    }
}
