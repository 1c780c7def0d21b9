/*
 * Registers this index's one interceptor, ARouterAuthCheckerInterceptor, keyed by its priority 3.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.lordavo.mobile.business.authcheck.ARouterAuthCheckerInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The key is the priority by which the router orders interceptors, so keys must be unique
    // across all interceptor indexes.
    interceptors.put(3, ARouterAuthCheckerInterceptor.class);
  }
}
