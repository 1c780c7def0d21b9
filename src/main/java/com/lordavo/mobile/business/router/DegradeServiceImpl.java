/*
 * Fallback route handler: when the router cannot resolve a path, onLost passes the postcard's URI
 * and extras to RouteHelper.
 */
package com.lordavo.mobile.business.router;

import android.content.Context;
import android.net.Uri;

import app.scheme.RouteHelper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;

/**
 * Desc     降级服务实现，当ARouter处理不了时，在这里进行兼容
 */
@Route(path = "/common/degrade")
public class DegradeServiceImpl implements DegradeService {
    public Context appContext;

    @Override
    public void onLost(Context context, Postcard postcard) {
        Uri uri =  postcard.getUri();
        // Uses appContext saved by init, not the context argument, so init must have run before
        // any lost route arrives.
        RouteHelper.openRoute(appContext, uri, postcard.getExtras(), true);
    }

    @Override
    public void init(Context context) {
        appContext = context;
    }
}
