/*
 * Adapts holders made by a ShopHomeAdapter for use in the home list: createHolder asks that
 * adapter for a holder of the given type and wraps it in a BShopItemProxyViewHolder. prefetchViews
 * queues pre-creation of shop item types into the per-type caches inherited from
 * TypedViewHolderFactory.
 */
package discovery.home.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lordavo.mobile.modules.discovery2.bean.LoadingViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BShopItemProxyViewHolder;
import com.lordavo.mobile.shop.home.adapter.ShopHomeAdapter;
import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.home.viewholder.HomeBaseViewHolder;

public class ShopItemBinder extends TypedViewHolderFactory<LoadingViewData, BShopItemProxyViewHolder> {

    public ShopHomeAdapter shopAdapter;

    public ShopItemBinder(ShopHomeAdapter shopAdapter) {
        this.shopAdapter = shopAdapter;
    }

    public void prefetchViews(LayoutInflater inflater, ViewGroup parent) {
        int which = 1;
        prefetchCache(inflater, parent, IViewData.ViewType.KingKong.getValue(), which);

        // ItemTitle gets two pre-created holders and the other three types one each, so the four
        // posts produce five holders in total.
        prefetchCache(inflater, parent, IViewData.ViewType.ItemTitle.getValue(), 2);

        prefetchCache(inflater, parent, IViewData.ViewType.ProductZiYingItem.getValue(), which);
        prefetchCache(inflater, parent, IViewData.ViewType.MeiRiXuanPin.getValue(), which);
    }

    @Override
    public BShopItemProxyViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Without a shop adapter no holder can be made. Null is returned, and fillCache skips
        // caching it.
        if (shopAdapter != null) {
            HomeBaseViewHolder baseViewHolder = shopAdapter.onCreateViewHolder(parent, viewType);
            BShopItemProxyViewHolder holder = new BShopItemProxyViewHolder(baseViewHolder);
            return holder;
        }
        return null;
    }
}
