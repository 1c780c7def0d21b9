/*
 * Wires the home list adapter by mapping each home view type to the factory that builds its view
 * holders. It then asks several factories to pre-create holders on the shared handler. Several
 * factories serve more than one type (titles, shop, business, recommend, group buy, hot news,
 * superior products and housing), so one instance is shared by those types. The adapter,
 * RecyclerView, owner and inflater passed in are what the factories and prefetches use.
 */
package discovery.home.holder;

import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.modules.discovery2.adapter.NewHomeListAdapter;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData.ViewType;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.shop.home.adapter.ShopHomeAdapter;

public abstract class HomeAdapterSetup {

    public static void registerBinders(NewHomeListAdapter newHomeListAdapter, RecyclerView recyclerView, LifecycleOwner owner, LayoutInflater inflater) {
        // 首页Banner
        ViewHolderFactory<IHomeViewData, BaseHomeViewHolder> bannerFactory = new BannerAdBinder(owner);
        // The banner factory is kept in a typed local because it is prefetched at the end.
        newHomeListAdapter.registerRenderer(ViewType.BannerAd.getType(), bannerFactory);

        // 首页Banner
        ViewHolderFactory<IHomeViewData, BaseHomeViewHolder> bannerTwoFactory = new BannerTwoAdBinder(owner);
        newHomeListAdapter.registerRenderer(ViewType.BannerTwoAd.getType(), bannerTwoFactory);

        // 首页应用
        ViewHolderFactory<IHomeViewData, BaseHomeViewHolder> homeAppsFactory = new HomeAppsHolderFactory(newHomeListAdapter.getReportCallback());
        // Both the HomeApps and Recommend factories receive the adapter's report callback at
        // construction.
        newHomeListAdapter.registerRenderer(ViewType.HomeApps.getType(), homeAppsFactory);

        // Title
        ViewHolderFactory<IHomeViewData, BaseHomeViewHolder> titleBinder = new ModuleTitleHolderFactory();
        // The same title instance is registered for both title types.
        newHomeListAdapter.registerRenderer(ViewType.ModuleTitle.getType(), titleBinder);
        newHomeListAdapter.registerRenderer(ViewType.ModuleTitle16.getType(), titleBinder);

        // 超市Banner和商品列表, 这里混合实现
        ShopHolderFactory shopHolderFactory = new ShopHolderFactory();
        // Shop banner and shop goods are served by a single factory instance.
        newHomeListAdapter.registerRenderer(ViewType.ShopMallBanner.getType(), shopHolderFactory);
        newHomeListAdapter.registerRenderer(ViewType.ShopGoods.getType(), shopHolderFactory);

        // 商家业务区块
        BusinessBinder businessBinder = new BusinessBinder(recyclerView);
        // BusinessBinder keeps a separate slot per type, so one instance registered for both types
        // still caches each type apart.
        newHomeListAdapter.registerRenderer(ViewType.BusinessApps.getType(), businessBinder);
        newHomeListAdapter.registerRenderer(ViewType.SingleBusiness.getType(), businessBinder);

        // 推荐区块
        ViewHolderFactory<IHomeViewData, BaseHomeViewHolder> recommendHolderFactory = new RecommendHolderFactory(newHomeListAdapter.getReportCallback());
        newHomeListAdapter.registerRenderer(ViewType.Recommend.getType(), recommendHolderFactory);
        newHomeListAdapter.registerRenderer(ViewType.SingleRecommend.getType(), recommendHolderFactory);

        // 团购
        GroupBuyBinder groupBuyBinder = new GroupBuyBinder();
        // GroupBuyBinder inherits per-type queues, so each of the three group-buy types is cached
        // separately.
        newHomeListAdapter.registerRenderer(ViewType.GroupBuy_CountDown.getType(), groupBuyBinder);
        newHomeListAdapter.registerRenderer(ViewType.GroupBuy_WarmUp.getType(), groupBuyBinder);
        newHomeListAdapter.registerRenderer(ViewType.GroupBuy_Close.getType(), groupBuyBinder);

        // 热门资讯
        HotInformationHolderFactory hotInformationHolderFactory = new HotInformationHolderFactory();
        newHomeListAdapter.registerRenderer(ViewType.HotInformationOne.getType(), hotInformationHolderFactory);
        newHomeListAdapter.registerRenderer(ViewType.HotInformationThree.getType(), hotInformationHolderFactory);


        // 品质严选
        SuperiorProductHolderFactory superiorProductHolderFactory = new SuperiorProductHolderFactory();
        newHomeListAdapter.registerRenderer(ViewType.SuperiorProducts.getType(), superiorProductHolderFactory);
        newHomeListAdapter.registerRenderer(ViewType.SuperiorProducts_Single.getType(), superiorProductHolderFactory);
        // 房屋出租
        HouseHolderFactory houseHolderFactory = new HouseHolderFactory();
        // Five housing types share one factory.
        newHomeListAdapter.registerRenderer(ViewType.HouseEmpty.getType(), houseHolderFactory);
        newHomeListAdapter.registerRenderer(ViewType.HouseMySource.getType(), houseHolderFactory);
        newHomeListAdapter.registerRenderer(ViewType.HouseRentingLeft.getType(), houseHolderFactory);
        newHomeListAdapter.registerRenderer(ViewType.HouseRentingRight.getType(), houseHolderFactory);
        newHomeListAdapter.registerRenderer(ViewType.HouseRentType.getType(), houseHolderFactory);
        // 首页超市商品
        ShopItemBinder shopItemBinder = new ShopItemBinder(new ShopHomeAdapter());
        // Only BShopItemWrap is registered here, while prefetchViews below keys its cache by the
        // shop adapter's own view types.
        newHomeListAdapter.registerRenderer(ViewType.BShopItemWrap.getType(), shopItemBinder);

        // Thread pre create
        shopItemBinder.prefetchViews(inflater, recyclerView);
        // Counts are one per type. For example, bannerFactory stores one holder in its single
        // slot, and a second prefetch would overwrite it.
        bannerFactory.prefetchCache(inflater, recyclerView, ViewType.BannerAd.getType(), 1);
        homeAppsFactory.prefetchCache(inflater, recyclerView, ViewType.HomeApps.getType(), 1);
        recommendHolderFactory.prefetchCache(inflater, recyclerView, ViewType.Recommend.getType(), 1);
        titleBinder.prefetchCache(inflater, recyclerView, ViewType.ModuleTitle.getType(), 1);
        titleBinder.prefetchCache(inflater, recyclerView, ViewType.ModuleTitle16.getType(), 1);
    }
}
