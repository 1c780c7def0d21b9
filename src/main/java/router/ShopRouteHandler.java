/*
 * Route interceptor for the in-app scheme. A URI with scheme bshop and host router.mall.example is
 * mapped by its path to a shop Activity, which is then started with the URI's query parameters and
 * the chain's extras copied into the Intent. Any other URI is passed on to the next interceptor in
 * the chain. A matching URI is always reported as handled, even when its path has no case and
 * nothing is started.
 */
package router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.scheme.SchemeRouter.Interceptor2;
import app.scheme.SchemeRouter.RouteChain;
import app.scheme.SchemeRouter.RouteUri;

import com.lordavo.mobile.shop.ui.BshZiYingActivity;
import com.lordavo.mobile.shop.ui.MaterialListActivity;
import com.lordavo.mobile.shop.ui.SelfGoodsDetailsActivity;
import com.lordavo.mobile.shop.ui.SelfOrdersActivity;
import com.lordavo.mobile.shop.ui.ShopCarActivity;
import com.lordavo.mobile.shop.ui.ShopHomeActivity;
import com.lordavo.mobile.shop.ui.ShopSearchActivity;
import com.lordavo.mobile.shop.ui.ShopSingleChannelActivity;
import com.lordavo.mobile.shop.ui.ShopTuiJianActivity;
import com.lordavo.mobile.shop.ui.ShopTuiJianNoFilterActivity;

import java.util.Set;

public class ShopRouteHandler implements Interceptor2 {
    @Override
    public boolean intercept(Context context, RouteUri uri, RouteChain chain) {
        // Scheme and host must both match exactly; equals is called on the literals, so a null
        // scheme or host simply fails the test.
        if ("bshop".equals(uri.getScheme()) && "router.mall.example".equals(uri.getHost())) {
            Intent intent = null;
            // Each path picks an Activity and, for some paths, fixed extras; a path with no case
            // leaves intent null, and the URI is still consumed.
            switch (uri.getPath()) {
                // 购物车
                case "/shop/buyCat":
                    intent = new Intent(context, ShopCarActivity.class);
                    break;
                    // 搜索
                case "/shop/search":
                    intent = new Intent(context, ShopSearchActivity.class);
                    break;
                    // 自营订单列表
                case "/shop/selforder":
                    intent = new Intent(context, SelfOrdersActivity.class);
                    break;
                    // 自营商品
                case "/shop/byBsh":
                    intent = new Intent(context, BshZiYingActivity.class);
                    break;
                    // 拼多多商品
                case "/shop/byPDD":
                    intent = new Intent(context, ShopSingleChannelActivity.class);
                    // The channel screen gets a fixed title string and an int category type for
                    // this path.
                    intent.putExtra("title_name", "拼多多");
                    intent.putExtra("shop_category_type", 3);
                    break;
                    // 素材
                case "/shop/materialList":
                    intent = new Intent(context, MaterialListActivity.class);
                    break;
                    // 自营商品
                case "/shop/zhiYinShangPing":
                    intent = new Intent(context, SelfGoodsDetailsActivity.class);
                    intent.putExtra("is_ziying", true);
                    break;
                    // 推荐 选品
                case "/shop/tuijianNoFilter":
                    intent = new Intent(context, ShopTuiJianNoFilterActivity.class);
                    break;
                    // 新人福利
                case "/shop/xinRenLiWu":
                    intent = new Intent(context, BshZiYingActivity.class);
                    intent.putExtra("isNewUser", true);
                    break;
                    // 京东商品
                case "/shop/byJD":
                    intent = new Intent(context, SelfGoodsDetailsActivity.class);
                    intent.putExtra("good_type", 1);
                    // good_id is put as a String and good_type as an int; a query parameter of the
                    // same name, added later, replaces either one with a String.
                    intent.putExtra("good_id", "30");
                    break;
                    // 首页
                case "/shop/main":
                    intent = new Intent(context, ShopHomeActivity.class);
                    break;
                    // 选品、推荐
                case "/shop/tuijian":
                    intent = new Intent(context, ShopTuiJianActivity.class);
                    break;
                case "/shop/fenXiaoShangPing":
                    intent = new Intent(context, SelfGoodsDetailsActivity.class);
                    break;
            }
            if (intent != null) {
                final Uri rawUrl = uri.uri;
                // 取url上的所有参数
                Set<String> names = rawUrl.getQueryParameterNames();
                if (names != null && !names.isEmpty()) {
                    for (String name : names) {
                        // getQueryParameter returns the first decoded value, so for ?a=1&a=2 only
                        // "1" is kept; every query value arrives as a String.
                        intent.putExtra(name, rawUrl.getQueryParameter(name));
                    }
                }
                if (chain.getExtras() != null) {
                    // putExtras merges the bundle into the Intent and overwrites any same-named
                    // extra set above.
                    intent.putExtras(chain.getExtras());
                }
                // 从不带Activity的上下文跳转则需要 FLAG_ACTIVITY_NEW_TASK 标记
                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return true; // 由本模块处理, 不再往下传递处理
        }
        // Not this scheme and host: defer to the rest of the chain and return its verdict.
        return chain.next();
    }
}
