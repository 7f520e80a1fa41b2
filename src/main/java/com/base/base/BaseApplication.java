/*
 * Tinker application shell whose constructor names BaseApplicationLike as the class receiving the
 * application's lifecycle, with every Tinker feature enabled.
 */
package com.base.base;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class BaseApplication extends TinkerApplication {
    public BaseApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.base.base.BaseApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
