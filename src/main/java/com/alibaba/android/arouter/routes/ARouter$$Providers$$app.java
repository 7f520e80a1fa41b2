/*
 * Registers one provider route with ARouter: the SerializationService interface name maps to
 * GsonSerializationService at path /app/service/json in group app.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.lorneria.common.gson.GsonSerializationService;

import java.util.Map;

/**
 * Providers of the newer app, keyed by the service interface they implement.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The trailing arguments fill RouteMeta.build's parameter-type map (null, so none), priority
    // (-1) and extra (Integer.MIN_VALUE) slots.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, GsonSerializationService.class, "/app/service/json", "app", null, -1, -2147483648));
  }
}
