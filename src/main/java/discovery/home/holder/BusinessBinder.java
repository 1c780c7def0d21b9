/*
 * Creates and caches view holders for the two business block types, single business and business
 * app list. Both kinds of holder are given the outer RecyclerView. Each type has its own
 * one-holder slot that obtainCachedHolder drains and cacheHolder overwrites. createHolder picks
 * the layout and holder class from the view type.
 */
package discovery.home.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BusinessViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.SingleBusinessViewHolder;

public class BusinessBinder extends ViewHolderFactory<IHomeViewData, BaseHomeViewHolder> {
    public RecyclerView recyclerView;
    public BaseHomeViewHolder businessAppsHolder;
    public BaseHomeViewHolder singleBusinessHolder;

    public BusinessBinder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public BaseHomeViewHolder obtainCachedHolder(int viewType) {
        BaseHomeViewHolder viewHolder = null;
        // valueOf maps the int type back to the enum. Types other than the two cases below leave
        // viewHolder null, so createViewHolder then calls createHolder.
        switch (IHomeViewData.ViewType.valueOf(viewType)) {
            case SingleBusiness:
                if(singleBusinessHolder != null) {
                    viewHolder = singleBusinessHolder;
                    singleBusinessHolder = null;
                }
                break;
            case BusinessApps:
                if(businessAppsHolder != null) {
                    viewHolder = businessAppsHolder;
                    businessAppsHolder = null;
                }
                break;
        }
        return viewHolder;
    }

    @Override
    public void cacheHolder(int viewType, BaseHomeViewHolder holder) {

        // Any view type that is not SingleBusiness goes into the business-apps slot. For example,
        // caching a BusinessApps holder twice keeps only the second one.
        if(IHomeViewData.ViewType.SingleBusiness.getType() == viewType) {
            singleBusinessHolder = holder;
        } else {
            businessAppsHolder = holder;
        }

    }

    @Override
    public BaseHomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        BaseHomeViewHolder viewHolder = null;
        // The type chooses both the layout and the holder class. Unmatched types return null,
        // which createViewHolder hands back to the adapter unchanged.
        switch (IHomeViewData.ViewType.valueOf(viewType)) {
            case SingleBusiness:
                viewHolder = new SingleBusinessViewHolder(inflater.inflate(R.layout.discovery_item_business_single, parent, false), recyclerView);
                break;
            case BusinessApps:
                viewHolder = new BusinessViewHolder(inflater.inflate(R.layout.discovery_item_business_apps, parent, false), recyclerView);
                break;
        }
        return viewHolder;
    }
}
