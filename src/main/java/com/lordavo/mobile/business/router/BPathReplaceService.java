/*
 * ARouter path-replace hook. forUri looks the whole URI string up in RouteHelper.routeTable and
 * swaps in the target's path. forString and init leave everything as it is.
 */
package com.lordavo.mobile.business.router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

import app.scheme.RouteHelper;

/**
 * 路由地址替换：首页应用的链接（如 http://bsh://parkingService）按 RouteHelper 的路由表换成页面路由，
 * 其余地址不变
 */
@Route(path = "/common/pathreplace")
public class BPathReplaceService implements PathReplaceService {

    @Override
    public String forString(String path) {
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        RouteHelper.RouteTarget target = RouteHelper.routeTable.get(uri.toString());
        // Only a target whose path starts with "/" replaces the URI. A missing entry, or any other
        // path, keeps the original URI.
        return target != null && target.path.startsWith("/") ? Uri.parse(target.path) : uri;
    }

    @Override
    public void init(Context context) {
    }
}
