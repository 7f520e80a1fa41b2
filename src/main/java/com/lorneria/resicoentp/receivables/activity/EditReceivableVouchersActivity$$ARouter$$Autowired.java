/*
 * Copies the launch Intent's extras into the routed fields of the EditReceivableVouchersActivity
 * passed to inject.
 */
package com.lorneria.resicoentp.receivables.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditReceivableVouchersActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EditReceivableVouchersActivity substitute = (EditReceivableVouchersActivity)target;
        substitute.mReceivablesVoucherId = substitute.getIntent().getStringExtra("mReceivablesVoucherId");
        // With no "mCooperationListSize" extra, the field keeps the value it already holds, which
        // for an int field is 0 unless it was set earlier.
        substitute.mCooperationListSize = substitute.getIntent().getIntExtra("mCooperationListSize", substitute.mCooperationListSize);
    }
}
