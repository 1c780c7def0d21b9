/*
 * Renders the home feed from IHomeViewData items through ItemRenderer objects registered per view
 * type, and feeds exposure and click reporting. createItemView and onBindViewHolder look up the
 * renderer by type; a type without a renderer gets an empty placeholder view that is never bound.
 * ViewReportCalculator, given this RecyclerView, calls reportListener when a report is due, and
 * reportListener reports each visible child by holder and data type. reportCallback forwards
 * clicks and exposures to ReportManager and the lazily obtained RecommendRepository.
 */
package com.lordavo.mobile.modules.discovery2.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.search.NullGuard;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BannerAdViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BannerTwoAdViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.GroupBuyViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.RecommendViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ShopMallBannerViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.SingleRecommendViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.SingleSuperiorProductViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.SuperiorProductViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ViewReportCalculator;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ViewReportCallback;
import com.lordavo.mobile.modules.discovery2.viewholder.home.HomeViewListener;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.LaunchTimer;

import app.home2.GroupBuyViewData;
import app.home2.RecommendViewData;
import app.home2.SuperiorProductsViewData;

import report.ReportManager;

import app.data.RecommendRepository;

import service.factory.ServiceFactory;

public class NewHomeListAdapter extends DataAdapter<IHomeViewData, BaseHomeViewHolder> {
    public RecyclerView recyclerView;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Keyed by the int view type. registerRenderer must fill it before the RecyclerView creates
     * holders.
     */
    public SparseArray<ItemRenderer<? extends IHomeViewData, ? extends BaseHomeViewHolder>> renderers = new SparseArray<>();
    public BannerAdViewHolder bannerAdHolder;
    public BannerTwoAdViewHolder bannerTwoAdHolder;
    public ShopMallBannerViewHolder shopMallBannerHolder;

    public RecommendRepository reportService;
    public HomeViewListener reportCallback;
    public ViewReportCalculator reportCalculator;
    /**
     * Reads reportCalculator only when called, so it can be created here before the constructor
     * assigns that field.
     */
    public ViewReportCallback reportListener = new ViewReportCallback() {
        @Override
        public void onReportDue() {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                if (holder == null)
                    continue;
                // Holders being removed or not yet laid out have NO_POSITION and are skipped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    continue;
                IHomeViewData viewData = getItem(holder.getAdapterPosition());
                if (viewData == null)
                    continue;
                // A report is made only when the holder and data types agree, so a holder paired
                // with data of another type is skipped.
                if (holder instanceof GroupBuyViewHolder && viewData instanceof GroupBuyViewData) {
                    reportCalculator.reportGroupBuy((GroupBuyViewHolder) holder,
                            ((GroupBuyViewData) viewData).id);
                } else if (holder instanceof SuperiorProductViewHolder && viewData instanceof SuperiorProductsViewData) {
                    reportCalculator.reportProductPair(((SuperiorProductViewHolder) holder),
                            ((SuperiorProductsViewData) viewData).first.id,
                            ((SuperiorProductsViewData) viewData).second.id);
                } else if (holder instanceof SingleSuperiorProductViewHolder && viewData instanceof SuperiorProductsViewData) {
                    reportCalculator.reportSingleProduct(((SingleSuperiorProductViewHolder) holder),
                            ((SuperiorProductsViewData) viewData).first.id);
                } else if (holder instanceof SingleRecommendViewHolder && viewData instanceof RecommendViewData) {
                    RecommendViewData recommendViewData = (RecommendViewData) viewData;
                    // A single recommendation is reported only while its data is not yet marked
                    // visible and has at least one item, and only if that first item is an ad.
                    if (!recommendViewData.visible && recommendViewData.getItems().length != 0) {
                        RecommendViewData.RecommendItem recommendItem = recommendViewData.getItems()[0];
                        if (recommendItem.isAd()) {
                            String id = recommendItem.getId();
                            reportCalculator.reportRecommend((SingleRecommendViewHolder) holder, id, reportCallback);
                        }
                    }
                } else if (holder instanceof RecommendViewHolder) {
                    reportCalculator.reportFirstChild((RecommendViewHolder) holder);
                }
            }
        }

        @Override
        public Rect getVisibleRect(Context c) {
            return reportCalculator.computeVisibleRect(c);
        }
    };

    /**
     * Connects the calculator to reportListener and to the list before any report can run. The
     * listeners read the community id from RoomService at each event rather than storing it.
     */
    public NewHomeListAdapter(Context context, RecyclerView recyclerView) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        this.reportCalculator = new ViewReportCalculator();
        reportCalculator.setCallback(reportListener);
        reportCalculator.setRecyclerView(this.recyclerView);
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        reportCallback = new HomeViewListener() {
            @Override
            public void onDetailClicked(String code) {
                Log.d("Bsh.HomeAdapter", "onHomeAppReportItem: " + code);
                ReportManager.getInstance().reportThrottled(code, 1);
            }

            @Override
            public void onExposed(String id) {
                Log.d("Bsh.HomeAdapter", "onReportExposeRecommendItem:" + id);
                getReportService().cacheRecommendations(roomService.getCurrentCommunityId(), false, id);
            }

            @Override
            public void onProductClicked(String id, boolean online) {
                Log.d("Bsh.HomeAdapter", "onReportClickRecommendItem:" + id + " , " + online);
                // Clicks are cached only for online products.
                if (online) {
                    getReportService().cacheRecommendations(roomService.getCurrentCommunityId(), true, id);
                }
            }
        };
    }

    public abstract static class ItemRenderer<T extends IHomeViewData, VH extends BaseHomeViewHolder> {
        public abstract VH createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

        public abstract void bindViewHolder(VH holder, T data, int position);
    }

    /**
     * Positions past the end and null items map to the Unknown type. An item of type BShopItemWrap
     * gets no type: the method throws a NullPointerException through throw null, so such items
     * must not reach this adapter.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = IHomeViewData.ViewType.Unknown.getType();
        if (position >= getItemCount())
            return viewType;
        IHomeViewData item = getItem(position);
        if (item == null)
            return viewType;
        if (item.getViewType() == IHomeViewData.ViewType.BShopItemWrap) {
            NullGuard.requireNull(item);
            throw null;
        }
        return item.getViewType().getType();
    }

    /**
     * A later call for the same type replaces the earlier renderer.
     */
    public void registerRenderer(int viewType, ItemRenderer<? extends IHomeViewData, ? extends BaseHomeViewHolder> renderer) {
        renderers.put(viewType, renderer);
    }

    /**
     * Obtained from ServiceFactory on first use and kept for later calls.
     */
    public RecommendRepository getReportService() {
        if (reportService == null) {
            reportService = ServiceFactory.getInstance().getRecordStore();
        }
        return reportService;
    }

    public HomeViewListener getReportCallback() {
        return reportCallback;
    }

    public ViewReportCalculator getReportCalculator() {
        return reportCalculator;
    }

    /**
     * Set on the first bind of position 0, so the first-frame hook is added once per adapter.
     */
    public boolean firstDrawDone;

    /**
     * The pre-draw listener removes itself on the first draw, so LaunchTimer.onFirstFrame runs
     * once. It returns true so that frame is still drawn.
     */
    public final void reportOnFirstDraw(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                LaunchTimer.onFirstFrame();
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseHomeViewHolder holder, int position) {
        IHomeViewData data = getItem(position);
        if (data == null)
            return;
        // Binds only when the holder was created for the data's type and a renderer exists.
        // Otherwise the holder is left unbound, for example a placeholder created for an
        // unregistered type.
        IHomeViewData.ViewType holderType = IHomeViewData.ViewType.valueOf(holder.getItemViewType());
        IHomeViewData.ViewType dataType = IHomeViewData.ViewType.valueOf(data.getViewType().getType());
        // The raw ItemRenderer type accepts any holder and data. The equal-type check below is
        // what keeps them matched.
        ItemRenderer renderer = renderers.get(dataType.getType());
        if (holderType == dataType && renderer != null) {
            renderer.bindViewHolder(holder, data, position);
        }
        if (position == 0 && !firstDrawDone) {
            firstDrawDone = true;
            reportOnFirstDraw(holder.itemView);
        }
    }

    @Override
    public BaseHomeViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Times each holder creation for the log.
        long startTime = System.currentTimeMillis();
        IHomeViewData.ViewType type = IHomeViewData.ViewType.valueOf(viewType);
        ItemRenderer<?, ?> itemRenderer = renderers.get(type.getType());
        BaseHomeViewHolder holder = itemRenderer == null ? null : itemRenderer.createViewHolder(this.inflater, parent, viewType);
        // Keeps the last created banner holder of each kind for setBannersVisible. If no renderer
        // exists, the field becomes null.
        switch (type) {
            case BannerAd:
                bannerAdHolder = (BannerAdViewHolder) holder;
                break;
            case BannerTwoAd:
                bannerTwoAdHolder = (BannerTwoAdViewHolder) holder;
                break;
            case ShopMallBanner:
                shopMallBannerHolder = (ShopMallBannerViewHolder) holder;
                break;
        }
        if (holder != null) {
            holder.setContext(context);
            holder.setAdapter(this);
        } else {
            // Without a renderer, an empty View is wrapped so the RecyclerView never gets a null
            // holder. This placeholder gets no context or adapter.
            holder = new BaseHomeViewHolder(new View(context));
        }
        Log.i("SamLeeTime", String.format("createVH : %s , %s ", System.currentTimeMillis() - startTime, type));
        return holder;
    }

    /**
     * Hiding pauses both ad banner loops and hides the shop mall banner; showing resumes and shows
     * them. Holders not yet created are skipped.
     */
    public void setBannersVisible(boolean visible) {
        if (bannerAdHolder != null) {
            bannerAdHolder.setLoopPaused(!visible);
            if (!visible) {
                bannerAdHolder.setLoopPaused(true);
            }
        }
        if (bannerTwoAdHolder != null) {
            bannerTwoAdHolder.setLoopPaused(!visible);
        }
        if (shopMallBannerHolder != null) {
            shopMallBannerHolder.setHidden(!visible);
        }
    }

    /**
     * Forwards the attach to the holder. A recommendation row's first child is reported as soon as
     * it appears, not only when the calculator next calls reportListener.
     */
    @Override
    public void onViewAttachedToWindow(BaseHomeViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttached();
        if (holder instanceof RecommendViewHolder) {
            reportCalculator.reportFirstChild((RecommendViewHolder) holder);
        }

    }

    /**
     * Detach and recycle events are passed to the holder's own hooks after the base handling.
     */
    @Override
    public void onViewDetachedFromWindow(BaseHomeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetached();

    }

    @Override
    public void onViewRecycled(BaseHomeViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

}
