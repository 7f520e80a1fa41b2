/*
 * Copies ProvmentListActivity's route extras into its fields. Three id strings are read directly.
 * The previously selected items are parsed from the "mSelectDatas" extra by SerializationService.
 * This must happen before the first page loads, because getData sends the ids to the presenter and
 * setData uses mSelectDatas to pre-mark rows.
 */
package com.lorneria.ticket.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.ticket.bean.ProvmentBean;

import java.util.List;

public class ProvmentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProvmentListActivity substitute = (ProvmentListActivity)target;
    // getStringExtra gives null for an absent extra, so any of these ids can reach the presenter
    // as null.
    substitute.mCooperationId = substitute.getIntent().getStringExtra("mCooperationId");
    substitute.mContractId = substitute.getIntent().getStringExtra("mContractId");
    substitute.mInvoiceId = substitute.getIntent().getStringExtra("mInvoiceId");
    // Without a service mSelectDatas is not set and only an error is logged; setData checks for
    // null and then skips pre-selection.
    if (serializationService != null) {
      substitute.mSelectDatas = serializationService.parseObject(substitute.getIntent().getStringExtra("mSelectDatas"), new TypeWrapper<List<ProvmentBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mSelectDatas' in class 'ProvmentListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
