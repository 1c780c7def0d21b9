/*
 * Creates shop goods and mall banner holders and keeps spares for reuse. Goods holders go into a
 * first-in, first-out pool, while the banner has a single slot. Goods holders reach the pool
 * through a task posted to the Android main thread, so a holder cached from any thread joins the
 * pool only when that task runs, and a lookup made before then misses it.
 */
package discovery.home.holder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ShopGoodsViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ShopMallBannerViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedList;

public class ShopHolderFactory extends ViewHolderFactory<IHomeViewData, BaseHomeViewHolder> {

    /**
     * Unbounded list: each cached goods holder is appended, and obtainCachedHolder removes the
     * oldest first.
     */
    public LinkedList<BaseHomeViewHolder> goodsHolderPool = new LinkedList<>();
    public BaseHomeViewHolder mallBannerHolder;

    private void addToPool(BaseHomeViewHolder holder) {
        goodsHolderPool.add(holder);
    }

    @Override
    public void cacheHolder(int type, BaseHomeViewHolder holder) {
        if (IHomeViewData.ViewType.ShopMallBanner.getType() == type) {
            mallBannerHolder = holder;
        } else {
            // Every type except the banner is pooled as a goods holder. The lambda captures the
            // holder and adds it once the main thread runs the task.
            AndroidSchedulers.mainThread().scheduleDirect(() -> addToPool(holder));
        }
    }

    @Override
    public BaseHomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        BaseHomeViewHolder holder = null;
        IHomeViewData.ViewType viewType=IHomeViewData.ViewType.valueOf(type);
        switch (viewType) {
            case ShopGoods: {
                View itemView=inflater.inflate(R.layout.discovery_item_home_shop_goods, parent, false);
                holder = new ShopGoodsViewHolder(itemView);
                break;
            }
            case ShopMallBanner: {
                View itemView=inflater.inflate(R.layout.discovery_item_home_shop_mall_banner, parent, false);
                holder = new ShopMallBannerViewHolder(itemView);
                break;
            }
        }
        return holder;
    }

    @Override
    public BaseHomeViewHolder obtainCachedHolder(int type) {
        BaseHomeViewHolder holder = null;
        IHomeViewData.ViewType viewType=IHomeViewData.ViewType.valueOf(type);
        switch (viewType) {
            case ShopGoods: {
                if (!goodsHolderPool.isEmpty()) {
                    Log.i("TomYangTime", "MallGoods Cache");
                    // Takes from the front, so holders come back in the order they were cached:
                    // caching A then B yields A first.
                    holder=goodsHolderPool.removeFirst();
                }
                break;
            }
            case ShopMallBanner: {
                if (mallBannerHolder != null) {
                    Log.i("TomYangTime", "MallBanner Cache");
                    holder = mallBannerHolder;
                    mallBannerHolder = null;
                }
                break;
            }
        }
        return holder;
    }
}
