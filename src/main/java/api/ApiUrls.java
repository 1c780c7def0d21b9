/*
 * buildUrl prepends the shop router base with no separator, so the path must carry its own leading
 * slash.
 */
package api;

/**
 * 商城页面地址：商城路由（ShopRouteHandler）处理的 bshop 链接
 */
public abstract class ApiUrls {

    public static final String SHOP_ROUTER = "bshop://router.mall.example";

    public static String buildUrl(String path) {
        return SHOP_ROUTER + path;
    }
}
